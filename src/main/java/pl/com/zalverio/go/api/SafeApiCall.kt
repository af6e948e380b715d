/*
 * Turns a suspending Retrofit call into a Result so that no exception reaches the caller, who only
 * has to branch on Success or Error.
 */
package pl.com.zalverio.go.api

import com.google.gson.Gson
import pl.com.zalverio.go.models.responses.GenericResponse
import retrofit2.Response

/**
 * Wraps a Retrofit call. Success carries the body, an HTTP error carries the status code and the
 * parsed GenericResponse, and any exception becomes Error(null, exception).
 */
suspend fun <T> safeApiCall(call:suspend () -> Response<T>): Result<T> {
    return try {
        val response = call()
        if (response.isSuccessful)
            // A successful response with no body makes !! throw; the outer catch then returns
            // Error(null, exception).
            Result.Success(response.body()!!)
        else {
            try {
                // let runs even without an error body, so Gson gets null and returns null, leaving
                // a null GenericResponse in the Error.
                val errorBody = response.errorBody()?.string().let {
                             Gson().fromJson(it, GenericResponse::class.java)
                         }
                Result.Error(response.code(), errorBody)
            } catch (ex : Exception) {
                Result.Error(null, ex)
            }
        }
    } catch (e: Exception) {
        Result.Error(null, e)
    }
}
