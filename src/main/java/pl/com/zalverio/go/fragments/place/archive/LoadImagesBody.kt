package pl.com.zalverio.go.fragments.place.archive

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall

suspend fun ArchivePreviewFragment.loadImagesBody(placeId: Int, startDateString: String, clear: Boolean) {
    val result = safeApiCall {
        // Requires camera and its cameraId to be non-null; !! throws otherwise.
        ApiClient.objectService().historicalPreview(
            placeId,
            camera?.cameraId!!,
            startDateString,
            60,
            step
        )
    }
    withContext(Dispatchers.Main) {
        if (result is Result.Success) {
            if (clear) {
                imagesUrls.clear()
                // Show the first picture right away when the list is being reloaded
                result.data.pictures?.firstOrNull()?.let { first ->
                    isLoading = true
                    // isLoading stays true until loadImage calls back.
                    loadImage(first) { isLoading = false }
                }
            }
            // Pictures are appended; a null list adds nothing.
            result.data.pictures?.let { imagesUrls.addAll(it) }
        } else if (result is Result.Error) {
        }
    }
}
