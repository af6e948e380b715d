/*
 * Carries the replacement access token and refresh token, and either one may be null.
 */
package pl.com.zalverio.go.models.responses

data class RefreshTokenResponse(
    val newToken: String?,
    val newRefreshToken: String?
): GenericResponse()
