package pl.com.zalverio.go.models.responses

/**
 * Carries both tokens and inherits messageID and errorMessage; data-class equality compares tokens
 * only.
 */
data class LoginResponse(val token: String?, val refreshToken: String?) : GenericResponse()
