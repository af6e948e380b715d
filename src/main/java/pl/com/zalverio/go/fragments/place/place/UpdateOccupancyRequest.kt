/*
 * Sends an occupancy status update for one camera of a place through the shared object service.
 */
package pl.com.zalverio.go.fragments.place.place

import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.models.requests.OccupancyStatusRequest

/**
 * Type and state are wrapped in one OccupancyStatusRequest, while placeId and cameraId are passed
 * on as separate arguments.
 */
suspend fun updateOccupancyRequest(
    placeId: Int,
    cameraId: String,
    type: String,
    state: String
) = ApiClient.objectService().occupancyStatus(
    placeId,
    cameraId,
    OccupancyStatusRequest(
        type,
        state
    )
)
