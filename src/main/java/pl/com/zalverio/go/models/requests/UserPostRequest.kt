/*
 * Carries the user edit fields plus a password; email is the only nullable value.
 */
package pl.com.zalverio.go.models.requests

data class UserPostRequest(
    val name: String,
    val surname: String,
    val email: String?,
    val password: String,
    val position: String,
    val phoneNumber: String,
    val role: String
)
