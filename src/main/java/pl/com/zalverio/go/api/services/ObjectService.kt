/*
 * Declares the Retrofit calls for a user's objects: listing them, arming and disarming with their
 * forms and state, camera URLs, thumbnails, PTZ movement, historical previews, comparisons,
 * occupancy status, recorded video logs and downloads, timelapse orders, and sending audio to a
 * camera. All but streamAudio are suspend functions, and all but download24Video and streamAudio
 * return a Retrofit Response, whose unsuccessful status does not throw. Path values such as
 * cameraId are URL-encoded by Retrofit before insertion.
 */
package pl.com.zalverio.go.api.services

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import pl.com.zalverio.go.models.requests.ArmRequest
import pl.com.zalverio.go.models.requests.OccupancyStatusRequest
import pl.com.zalverio.go.models.requests.PTZMovementRequest
import pl.com.zalverio.go.models.requests.TimelapseRequest
import pl.com.zalverio.go.models.responses.ArmFormResponse
import pl.com.zalverio.go.models.responses.CameraUrlResponse
import pl.com.zalverio.go.models.responses.CompareResponse
import pl.com.zalverio.go.models.responses.GenericResponse
import pl.com.zalverio.go.models.responses.HistoricalPreviewResponse
import pl.com.zalverio.go.models.responses.ObjectArmStateResponse
import pl.com.zalverio.go.models.responses.ObjectsResponse
import pl.com.zalverio.go.models.responses.TimelapseLinkResponse
import pl.com.zalverio.go.models.responses.TimelapseResponse
import pl.com.zalverio.go.models.responses.TimelapseSuccessResponse
import pl.com.zalverio.go.models.responses.VideoLogsResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface ObjectService {
    @GET("object/objects")
    suspend fun objects(): Response<ObjectsResponse>

    /**
     * arm and disarm take the same ArmRequest body type and differ only by the final path segment;
     * the matching forms come from armForm and disarmForm.
     */
    @POST("object/{placeId}/arming/arm")
    suspend fun arm(
        @Path("placeId") placeId: Int,
        @Body arm: ArmRequest,
    ): Response<GenericResponse>

    @POST("object/{placeId}/arming/disarm")
    suspend fun disarm(
        @Path("placeId") placeId: Int,
        @Body arm: ArmRequest,
    ): Response<GenericResponse>

    @GET("object/{placeId}/arming/arm-form")
    suspend fun armForm(
        @Path("placeId") placeId: Int,
    ): Response<ArmFormResponse>

    @GET("object/{placeId}/arming/disarm-form")
    suspend fun disarmForm(
        @Path("placeId") placeId: Int,
    ): Response<ArmFormResponse>

    /**
     * The Kotlin parameter timeStamp is sent under the query name startDate; all five values are
     * non-null, so every request carries each query parameter.
     */
    @GET("object/{placeId}/historical-preview")
    suspend fun historicalPreview(
        @Path("placeId") placeId: Int,
        @Query("cameraId") cameraId: String,
        @Query("startDate") timeStamp: String,
        @Query("bufferSize") bufferSize: Int,
        @Query("step") step: Int,
    ): Response<HistoricalPreviewResponse>

    @GET("object/{placeId}/camera/{cameraId}/url")
    suspend fun cameraUrl(
        @Path("placeId") placeId: Int,
        @Path("cameraId") cameraId: String,
        @Query("streamType") type: String,
    ): Response<CameraUrlResponse>

    @GET("object/{placeId}/camera/{cameraId}/thumbnail")
    @Streaming
    suspend fun thumbnail(
        @Path("placeId") placeId: Int,
        @Path("cameraId") cameraId: String,
        @Query("source") source: String? = null,
    ): Response<ResponseBody>

    @POST("object/{placeId}/camera/{cameraId}/ptzMovement")
    suspend fun ptzMovement(
        @Path("placeId") placeId: Int,
        @Path("cameraId") cameraId: String,
        @Body ptzMovement: PTZMovementRequest?,
    ): Response<CameraUrlResponse>

    @GET("object/{placeId}/comparison")
    suspend fun comparison(
        @Path("placeId") placeId: Int,
        @Query("cameraId") cameraId: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
    ): Response<CompareResponse>

    @GET("object/{placeId}/arming/state")
    suspend fun armState(
        @Path("placeId") placeId: Int,
    ): Response<ObjectArmStateResponse>

    @POST("object/{placeId}/camera/{cameraId}/occupancy-status")
    suspend fun occupancyStatus(
        @Path("placeId") placeId: Int,
        @Path("cameraId") cameraId: String,
        @Body occupancyStatus: OccupancyStatusRequest?,
    ): Response<GenericResponse>

    /**
     * The dates are path segments, not queries, so Retrofit percent-encodes characters such as a
     * slash in them.
     */
    @GET("object/{placeId}/{cameraId}/{startDate}/{endDate}/videos")
    suspend fun videoLogs(
        @Path("placeId") placeId: Int,
        @Path("cameraId") cameraId: String,
        @Path("startDate") startDate: String,
        @Path("endDate") endDate: String,
    ): Response<VideoLogsResponse>

    @Streaming
    @GET("object/{placeId}/{cameraId}/{startDate}/download-24-video")
    suspend fun download24Video(
        @Path("placeId") placeId: Int,
        @Path("cameraId") cameraId: String,
        @Path("startDate") startDate: String,
    ): ResponseBody

    /**
     * Timelapse calls map to the video-construction-log paths; the objectId segment is filled from
     * the placeId argument.
     */
    @GET("object/{objectId}/video-construction-log/{timelapseId}")
    suspend fun timelapseLink(
        @Path("objectId") placeId: Int,
        @Path("timelapseId") timelapseId: Int,
    ): Response<TimelapseLinkResponse>

    @GET("object/{objectId}/video-construction-log/videos")
    suspend fun timelapseLogs(
        @Path("objectId") placeId: Int,
    ): Response<TimelapseResponse>

    @POST("object/{objectId}/video-construction-log")
    suspend fun orderTimelapse(
        @Path("objectId") placeId: Int,
        @Body timelapseRequest: TimelapseRequest,
    ): Response<TimelapseSuccessResponse>

    @DELETE("object/{objectId}/video-construction-log/{timelapseId}")
    suspend fun deleteTimelapse(
        @Path("objectId") objectId: Int,
        @Path("timelapseId") timelapseId: Int,
    ): Response<GenericResponse>

    /**
     * Not a suspend function: it returns a Call that sends nothing until executed or enqueued,
     * streaming the RequestBody as audio with format, rate and channel count given as queries.
     */
    @Streaming
    @Headers("Transfer-Encoding: chunked")
    @PUT("audio/{placeId}/camera/{cameraId}")
    fun streamAudio(
        @Path("placeId") placeId: Int,
        @Path("cameraId") cameraId: String,
        @Query("sampleFormat") sampleFormat: String,
        @Query("sampleRate") sampleRate: Int,
        @Query("channelsCount") channelsCount: Int,
        @Body body: RequestBody,
    ): Call<GenericResponse>

    /**
     * Multipart upload of one audio part; the MultipartBody.Part carries its own form name,
     * filename and content type, so the caller builds it.
     */
    @Multipart
    @POST("object/{placeId}/camera/{cameraId}/audio")
    suspend fun uploadAudio(
        @Path("placeId") placeId: Int,
        @Path("cameraId") cameraId: String,
        @Part audio: MultipartBody.Part,
    ): Response<GenericResponse>
}
