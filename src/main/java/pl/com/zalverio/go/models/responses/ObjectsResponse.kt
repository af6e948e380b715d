/*
 * Holds a nullable list of Place objects under the objects field.
 */
package pl.com.zalverio.go.models.responses

import pl.com.zalverio.go.models.Place

data class ObjectsResponse(val objects: List<Place>?)
