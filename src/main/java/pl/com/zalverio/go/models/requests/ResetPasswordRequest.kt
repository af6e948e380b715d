/*
 * The e-mail that a password reset is requested for.
 */
package pl.com.zalverio.go.models.requests

data class ResetPasswordRequest(val email: String)
