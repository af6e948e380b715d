/*
 * Holds a nullable start date string describing a ready video.
 */
package pl.com.zalverio.go.models.responses

data class ReadyVideo(
        val startDate: String?
)
