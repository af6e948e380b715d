/*
 * Holds two nullable image strings named as start and end images.
 */
package pl.com.zalverio.go.models.responses

data class CompareResponse(val startImage: String?, val endImage: String?)
