/*
 * Holds the integer form ids sent with an arm request, as one immutable list.
 */
package pl.com.zalverio.go.models.requests

data class ArmRequest(
    val formIds: List<Int>
)
