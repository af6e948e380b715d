/*
 * Wraps the list of ReadyVideo entries carried in a video logs response.
 */
package pl.com.zalverio.go.models.responses

data class VideoLogsResponse(
    val readyVideos: List<ReadyVideo>
)
