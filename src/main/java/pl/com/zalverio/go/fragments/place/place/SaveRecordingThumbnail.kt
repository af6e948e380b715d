/*
 * Requests a thumbnail for one object's camera through StartRecordingThumbnailCall and writes the
 * returned data to thumbnailPath. The fragment's recordingThumbnailFile points at that path only
 * when the call succeeds and the write reports true; in every other case it stays null.
 */
package pl.com.zalverio.go.fragments.place.place

import java.io.File

import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall

suspend fun saveRecordingThumbnail(
    thumbnailPath: File,
    fragment: PlaceFragment,
    objectId: Int,
    cameraId: String
) {
    val response = safeApiCall { StartRecordingThumbnailCall(objectId, cameraId).run() }
    // Without a new thumbnail, the previous recording's one is not shown for this recording.
    fragment.recordingThumbnailFile = null
    if (response is Result.Success) {
        if (response.data.writeToFile(thumbnailPath)) {
            fragment.recordingThumbnailFile = thumbnailPath
        } else {
            fragment.recordingThumbnailFile = null
        }
    }
}
