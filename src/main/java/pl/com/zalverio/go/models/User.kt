package pl.com.zalverio.go.models

import java.io.Serializable

/**
 * An account, or one of a place's workers (responsible people), who show their position.
 */
data class User(
    val id: Int,
    val name: String?,
    val surname: String?,
    val email: String?,
    val phoneNumber: String?,
    val position: String?,
    val role: String?
) : Serializable
