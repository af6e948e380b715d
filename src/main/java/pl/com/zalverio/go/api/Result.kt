/*
 * An API call's outcome: Success carries data, Error an optional code and payload.
 */
package pl.com.zalverio.go.api

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val code: Int?, val error: Any?) : Result<Nothing>()
}
