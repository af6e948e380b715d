/*
 * Holds a nullable list of Place objects returned as objectsList.
 */
package pl.com.zalverio.go.models.responses

import pl.com.zalverio.go.models.Place

data class AllObjectsResponse(val objectsList: List<Place>?)
