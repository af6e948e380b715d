package pl.com.zalverio.go.models.responses

/**
 * One stage of a timelapse, as date-time strings.
 */
data class VideoDates(val startDate: String?, val endDate: String?)
