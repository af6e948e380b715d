/*
 * Sends one movement request for a place's camera and discards whatever safeApiCall returns, so
 * failures go unreported.
 */
package pl.com.zalverio.go.fragments.place.place

import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.models.requests.PTZMovementRequest

class PtzMoveTask(
    private val placeId: Int,
    private val cameraId: String,
    private val movement: PTZMovementRequest
) {
    suspend fun run() {
        safeApiCall { ApiClient.objectService().ptzMovement(placeId, cameraId, movement) }
    }
}
