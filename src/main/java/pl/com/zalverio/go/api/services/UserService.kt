/*
 * Declares the signed-in user's own account calls: logout, reading, editing and deleting their
 * details, changing or resetting a password and requesting an SMS verification code, each
 * returning the raw Retrofit Response.
 */
package pl.com.zalverio.go.api.services

import pl.com.zalverio.go.models.requests.ChangePasswordRequest
import pl.com.zalverio.go.models.requests.EditMyselfRequest
import pl.com.zalverio.go.models.requests.PhoneCodeRequest
import pl.com.zalverio.go.models.requests.ResetPasswordRequest
import pl.com.zalverio.go.models.responses.AboutMe
import pl.com.zalverio.go.models.responses.GenericResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface UserService {
    @POST("user/logout")
    suspend fun logout(): Response<GenericResponse>

    /**
     * Deleting and editing the account share the user/me path, told apart only by DELETE versus
     * PATCH.
     */
    @DELETE("user/me")
    suspend fun deleteMyself(): Response<GenericResponse>

    @GET("user/my-details")
    suspend fun me(): Response<AboutMe>

    @PATCH("user/me")
    suspend fun editMyself(
        @Body request: EditMyselfRequest,
    ): Response<GenericResponse>

    /**
     * Unlike the me endpoints, this and getVerificationCode name the user explicitly through the
     * userId path segment.
     */
    @PATCH("user/{userId}/password")
    suspend fun changePassword(
        @Path("userId") userId: Int,
        @Body request: ChangePasswordRequest,
    ): Response<GenericResponse>

    @POST("user/password")
    suspend fun resetPassword(
        @Body request: ResetPasswordRequest,
    ): Response<GenericResponse>

    @POST("user/{userId}/sms")
    suspend fun getVerificationCode(
        @Path("userId") userId: Int,
        @Body request: PhoneCodeRequest,
    ): Response<GenericResponse>
}
