/*
 * Wraps the mutable list of VideoData entries returned for timelapse videos.
 */
package pl.com.zalverio.go.models.responses

data class TimelapseResponse(
    val videoData: ArrayList<VideoData>
)
