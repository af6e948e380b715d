/*
 * Downloads a camera thumbnail with a fixed "nx" argument and writes it to the given file. Only if
 * the write reports success does the fragment play its screenshot animation on the main
 * dispatcher.
 */
package pl.com.zalverio.go.fragments.place.place

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall

class ScreenshotTask(
    private val fullPath: File,
    private val objectId: Int,
    private val cameraId: String,
    private val fragment: PlaceFragment
) {
    suspend fun run() {
        // An Error result is ignored, so the user gets no feedback.
        when (val result = safeApiCall { ApiClient.objectService().thumbnail(objectId, cameraId, "nx") }) {
            is Result.Success -> {
                // Animation runs on the main thread once the thumbnail is saved
                if (result.data.writeToFile(fullPath)) {
                    withContext(Dispatchers.Main) { fragment.screenShotAnimation(fullPath) }
                }
            }
            is Result.Error -> { }
        }
    }
}
