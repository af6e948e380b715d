/*
 * Fetches one camera's stream URL with a fixed "rtsp" argument and passes it to the fragment's
 * player.
 */
package pl.com.zalverio.go.fragments.place.place

import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.models.responses.CameraUrlResponse

class LoadCameraUrlTask(
    private val placeId: Int,
    private val cameraId: String,
    private val fragment: PlaceFragment
) {
    suspend fun run() {
        // A null url or an Error result leaves the fragment untouched.
        when (val result = safeApiCall { ApiClient.objectService().cameraUrl(placeId, cameraId, "rtsp") }) {
            is Result.Success -> result.data.url?.let { fragment.playUrl(it) }
            is Result.Error -> { }
        }
    }
}
