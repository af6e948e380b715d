/*
 * Holds a result message plus any dates reported as invalid, which may be null.
 */
package pl.com.zalverio.go.models.responses

data class TimelapseSuccessResponse(
    val message: String,
    val invalidDates: List<IntDateSet>?
)
