/*
 * Bundles the email, password and code strings, none of which may be null.
 */
package pl.com.zalverio.go.models.requests

data class LoginRequest(val email: String, val password: String, val code: String)
