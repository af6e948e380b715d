/*
 * The e-mail and password sent to ask for an authentication code.
 */
package pl.com.zalverio.go.models.requests

data class AuthenticationCodeRequest(val email: String, val password: String)
