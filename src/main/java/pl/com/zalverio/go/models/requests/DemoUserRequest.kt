/*
 * Holds six required fields: rodoConsent is a Boolean, and the other five are strings.
 */
package pl.com.zalverio.go.models.requests

data class DemoUserRequest(
    val name: String,
    val email: String,
    val phoneNumber: String,
    val password: String,
    val code: String,
    val rodoConsent: Boolean
)
