/*
 * Wraps one non-null ObjectDetailsInfo as the objectDetails field of a response.
 */
package pl.com.zalverio.go.models.responses

data class ObjectDetailsInfoResponse(val objectDetails: ObjectDetailsInfo)
