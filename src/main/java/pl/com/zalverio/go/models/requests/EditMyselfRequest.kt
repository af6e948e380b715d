/*
 * Only email may be null, while name, surname, phone number and code are required.
 */
package pl.com.zalverio.go.models.requests

data class EditMyselfRequest(
    val name: String,
    val surname: String,
    val email: String?,
    val phoneNumber: String,
    val code: String
)
