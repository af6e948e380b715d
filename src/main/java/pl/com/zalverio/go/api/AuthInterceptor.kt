/*
 * Retries a request once when it gets 401 or 403, after refreshing tokens through AuthService. If
 * the refresh works, both new tokens go to KeyChain and the request is sent again with an
 * x-access-token header. If it fails, the original status and headers come back with the error as
 * the JSON body, and some message IDs also log the user out.
 */
package pl.com.zalverio.go.api

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import pl.com.zalverio.go.api.services.AuthService
import pl.com.zalverio.go.core.KeyChain
import pl.com.zalverio.go.core.UserSession
import pl.com.zalverio.go.models.responses.GenericResponse
import pl.com.zalverio.go.models.responses.RefreshTokenResponse

class AuthInterceptor(private val authServiceClosure : () ->AuthService) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        return  if (response.code == 401 || response.code == 403) {
            // The body is closed before any further proceed, and both error branches later replace
            // it because it can no longer be read.
            response.close()
            // intercept is synchronous but getUpdatedToken suspends, so this blocks the OkHttp
            // thread on IO until the refresh ends.
            runBlocking(Dispatchers.IO) {
                when (val result = getUpdatedToken()) {
                    is Result.Success -> {
                        KeyChain.setString("accessToken", result.data.newToken)
                        KeyChain.setString("refreshToken", result.data.newRefreshToken)
                        // A null newToken sends the header with an empty value.
                        val newRequest = request.newBuilder().header("x-access-token", result.data.newToken ?: "").build()
                        // The retry's response is returned as it is, even if it is another 401, so
                        // there is no loop.
                        chain.proceed(newRequest)
                    }
                    is Result.Error -> {
                        when (val error = result.error) {
                            is GenericResponse -> {
                                if (setOf("12045", "12041", "12047", "12043").contains(error.messageID)) {
                                    // logout runs on the main thread and finishes before the
                                    // response is built.
                                    withContext(Dispatchers.Main) {
                                        UserSession.logout("expired")
                                    }
                                }
                                response.newBuilder().body(Gson().toJson(error).toResponseBody()).build()
                            }
                            // The first response is closed, so an empty body stands for it.
                            else -> response.newBuilder().body("".toResponseBody()).build()
                        }
                    }
                }
            }
        } else
            response
    }

    private suspend fun getUpdatedToken() : Result<RefreshTokenResponse> {
        // With no stored refresh token, an empty string is sent.
        val token = KeyChain.getString("refreshToken") ?: ""
        return safeApiCall {
            authServiceClosure().refreshToken(token)
        }
    }
}
