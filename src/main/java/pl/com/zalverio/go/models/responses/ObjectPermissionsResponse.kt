/*
 * Holds a non-null list of integer permission values for an object.
 */
package pl.com.zalverio.go.models.responses

data class ObjectPermissionsResponse(val permissionsArray: List<Int>)
