package pl.com.zalverio.go.fragments.place.place

import java.io.File

import okhttp3.ResponseBody

import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall

private suspend fun startRecordingLambda(
    thumbnailPath: File,
    fragment: PlaceFragment,
    objectId: Int?,
    cameraId: String
) {
    val response = safeApiCall(startRecordingResult(objectId, cameraId))
    // On a non-success response recordingThumbnailFile keeps its previous value; only a failed
    // write clears it.
    if (response is Result.Success) {
        val success = (response.data as ResponseBody).writeTofile(thumbnailPath)
        if (success) {
            fragment.recordingThumbnailFile = thumbnailPath
        } else {
            fragment.recordingThumbnailFile = null
        }
    }
}
