/*
 * Pairs an optional timelapse video URL with an optional date value.
 */
package pl.com.zalverio.go.models.responses

import java.util.Date

data class TimelapseLinkResponse(val videoUrl: String?, val date: Date?)
