/*
 * Pairs nullable integer start and end dates; either may be absent.
 */
package pl.com.zalverio.go.models.responses

data class IntDateSet(val startDate: Int?, val endDate: Int?)
