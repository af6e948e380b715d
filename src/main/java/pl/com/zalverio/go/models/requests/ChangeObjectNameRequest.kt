/*
 * Carries a single new alternative name string, compared by value as a data class.
 */
package pl.com.zalverio.go.models.requests

data class ChangeObjectNameRequest(val newAlternativeName: String)
