/*
 * Declares two POST endpoints for demo users, one for a registration code and one for registration
 * itself, each sending a JSON body and returning the raw Response with a GenericResponse body.
 */
package pl.com.zalverio.go.api.services

import pl.com.zalverio.go.models.requests.DemoUserCodeRequest
import pl.com.zalverio.go.models.requests.DemoUserRequest
import pl.com.zalverio.go.models.responses.GenericResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface DemoUserService {
    @POST("demo-user/registration-code")
    suspend fun postRegistrationCode(
        @Body demoUserCodeRequest: DemoUserCodeRequest,
    ): Response<GenericResponse>

    @POST("demo-user/register")
    suspend fun registerDemo(
        @Body demoUserRequest: DemoUserRequest,
    ): Response<GenericResponse>
}
