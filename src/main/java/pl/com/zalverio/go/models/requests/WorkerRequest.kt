/*
 * Holds worker details, including a function field; only email may be null.
 */
package pl.com.zalverio.go.models.requests

data class WorkerRequest(
    val name: String,
    val surname: String,
    val function: String,
    val email: String?,
    val phoneNumber: String
)
