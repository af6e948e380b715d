/*
 * Sends an occupancy change through updateOccupancyRequest inside safeApiCall, then calls
 * completion with whether the Result was a Success.
 */
package pl.com.zalverio.go.fragments.place.place

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall

// Sends the occupancy change and reports the outcome to the completion on the main thread
internal suspend fun sendOccupancyUpdate(
    placeId: Int,
    cameraId: String,
    type: String,
    state: String,
    completion: (Boolean) -> Unit
) {
    // Success and Error map to true and false; any response payload is not passed on.
    when (safeApiCall {
        updateOccupancyRequest(placeId, cameraId, type, state)
    }) {
        is Result.Success -> withContext(Dispatchers.Main) {
            // withContext suspends this coroutine until completion has returned on the main
            // dispatcher.
            completion(true)
        }
        is Result.Error -> withContext(Dispatchers.Main) {
            completion(false)
        }
    }
}
