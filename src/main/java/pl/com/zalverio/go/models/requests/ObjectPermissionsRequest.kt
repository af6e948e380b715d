/*
 * Wraps a list of integer permission ids, which the type allows to be empty.
 */
package pl.com.zalverio.go.models.requests

data class ObjectPermissionsRequest(val permissionIds: List<Int>)
