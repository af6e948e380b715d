/*
 * Holds editable user fields; only email may be null, the others are required.
 */
package pl.com.zalverio.go.models.requests

data class UserEditRequest (
    val name: String,
    val surname: String,
    val email: String?,
    val position: String,
    val phoneNumber: String,
    val role: String
)
