/*
 * Holds the occupancy type and state as free-form strings, neither nullable.
 */
package pl.com.zalverio.go.models.requests

data class OccupancyStatusRequest(val occupancyType: String,val occupancyState: String)
