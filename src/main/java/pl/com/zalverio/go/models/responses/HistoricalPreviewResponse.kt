/*
 * Holds a nullable list of picture strings for a preview response.
 */
package pl.com.zalverio.go.models.responses

data class HistoricalPreviewResponse(val pictures: List<String>?)
