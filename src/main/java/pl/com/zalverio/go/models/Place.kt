/*
 * A place with its cameras, people and arming state, made Serializable so it fits in argument
 * bundles.
 */
package pl.com.zalverio.go.models

import java.io.Serializable

/**
 * permissions holds the Permission indexes the signed-in user has on this place.
 */
data class Place(
    val objectId: Int,
    val alternativeName: String?,
    val address: String?,
    val googlemapsLink: String?,
    val cameras: List<Camera>?,
    val responsiblePeople: List<User>?,
    val armingState: ArmingState?,
    val permissions: List<Int>?
) : Serializable {
    fun has(permission: Permission): Boolean {
        // A null list gives null == true, which is false, so it grants nothing.
        return permissions?.contains(permission.index) == true
    }
}
