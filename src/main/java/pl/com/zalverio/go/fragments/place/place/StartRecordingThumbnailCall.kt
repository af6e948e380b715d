/*
 * Requests a camera thumbnail with a null third argument and returns the raw Retrofit response
 * unwrapped, so callers handle failures.
 */
package pl.com.zalverio.go.fragments.place.place

import okhttp3.ResponseBody

import pl.com.zalverio.go.api.ApiClient

import retrofit2.Response

class StartRecordingThumbnailCall(
    private val objectId: Int,
    private val cameraId: String
) {
    suspend fun run(): Response<ResponseBody> {
        return ApiClient.objectService().thumbnail(objectId, cameraId, null)
    }
}
