/*
 * Holds one nullable URL string; callers must handle a null value.
 */
package pl.com.zalverio.go.models.responses

data class CameraUrlResponse(val url: String?)
