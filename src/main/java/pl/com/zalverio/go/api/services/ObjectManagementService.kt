/*
 * Declares admin calls under normal-admin/object-management: listing all objects, reading one
 * object's details, renaming it, and adding, editing or removing its responsible persons. Each is
 * a suspend function returning the raw Retrofit Response, so an error status arrives as an
 * unsuccessful response rather than an exception.
 */
package pl.com.zalverio.go.api.services

import pl.com.zalverio.go.models.requests.ChangeObjectNameRequest
import pl.com.zalverio.go.models.requests.WorkerRequest
import pl.com.zalverio.go.models.responses.AllObjectsResponse
import pl.com.zalverio.go.models.responses.GenericResponse
import pl.com.zalverio.go.models.responses.ObjectDetailsInfoResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface ObjectManagementService {
    @GET("normal-admin/object-management/objects")
    suspend fun allObjects(): Response<AllObjectsResponse>

    @GET("normal-admin/object-management/{objectId}")
    suspend fun objectDetails(
        @Path("objectId") objectId: Int,
    ): Response<ObjectDetailsInfoResponse>

    /**
     * Only the alternative name is changed; the object is chosen by the objectId path segment and
     * the new name travels in the request body.
     */
    @PATCH("normal-admin/object-management/{objectId}/alternative-name")
    suspend fun changeObjectName(
        @Path("objectId") objectId: Int,
        @Body changeObjectNameRequest: ChangeObjectNameRequest,
    ): Response<GenericResponse>

    @DELETE("normal-admin/object-management/{objectId}/responsible-person/{personId}")
    suspend fun deleteUserFromObject(
        @Path("objectId") objectId: Int,
        @Path("personId") personId: Int,
    ): Response<GenericResponse>

    /**
     * Adding posts a WorkerRequest to the collection path without a personId, while editWorker
     * sends the same body type with PATCH to the person's own path.
     */
    @POST("normal-admin/object-management/{objectId}/responsible-person")
    suspend fun postWorker(
        @Path("objectId") objectId: Int,
        @Body worker: WorkerRequest,
    ): Response<GenericResponse>

    @PATCH("normal-admin/object-management/{objectId}/responsible-person/{personId}")
    suspend fun editWorker(
        @Path("objectId") objectId: Int,
        @Path("personId") personId: Int,
        @Body worker: WorkerRequest,
    ): Response<GenericResponse>
}
