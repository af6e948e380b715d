/*
 * Bundles a camera id, an optional duration in seconds and a list of video dates.
 */
package pl.com.zalverio.go.models.requests

import pl.com.zalverio.go.models.responses.VideoDates

data class TimelapseRequest(
    val cameraId: String,
    val durationInSeconds: Long?,
    val dates: List<VideoDates>
)
