/*
 * Declares Retrofit endpoints for logging in, refreshing the access token and requesting an
 * authentication code. Each suspend call returns the raw Response, so callers check the status and
 * a possibly null body themselves.
 */
package pl.com.zalverio.go.api.services

import pl.com.zalverio.go.models.requests.AuthenticationCodeRequest
import pl.com.zalverio.go.models.requests.LoginRequest
import pl.com.zalverio.go.models.responses.GenericResponse
import pl.com.zalverio.go.models.responses.LoginResponse
import pl.com.zalverio.go.models.responses.RefreshTokenResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthService {
    @POST("user/login")
    suspend fun login( @Body request: LoginRequest): Response<LoginResponse>

    /**
     * The refresh token is sent per call in its own x-access-reftoken header, not in
     * x-access-token.
     */
    @GET("refresh-token")
    suspend fun refreshToken(@Header("x-access-reftoken") refreshToken: String): Response<RefreshTokenResponse>

    @POST("user/authentication-code")
    suspend fun requestAuthenticationCode(@Body authenticationCodeRequest: AuthenticationCodeRequest): Response<GenericResponse>
}
