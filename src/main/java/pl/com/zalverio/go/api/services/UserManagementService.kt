/*
 * Declares the admin calls under normal-admin/user-management: listing users, creating, editing
 * and deleting them, assigning objects to a user or removing them, and reading or setting that
 * user's permissions for one object. Each is a suspend function returning the raw Retrofit
 * Response, so callers check isSuccessful and a possibly null body.
 */
package pl.com.zalverio.go.api.services

import pl.com.zalverio.go.models.requests.ObjectPermissionsRequest
import pl.com.zalverio.go.models.requests.UserEditRequest
import pl.com.zalverio.go.models.requests.UserPostRequest
import pl.com.zalverio.go.models.responses.AllUsers
import pl.com.zalverio.go.models.responses.GenericResponse
import pl.com.zalverio.go.models.responses.ObjectPermissionsResponse
import pl.com.zalverio.go.models.responses.ObjectsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface UserManagementService {
    @GET("normal-admin/user-management/users")
    suspend fun users(): Response<AllUsers>

    /**
     * Lists the objects assigned to one user, using the same ObjectsResponse type that
     * ObjectService.objects returns.
     */
    @GET("normal-admin/user-management/{userId}/objects")
    suspend fun assignedObjectsToUser(
        @Path("userId") userId: Int,
    ): Response<ObjectsResponse>

    @PATCH("normal-admin/user-management/user/{userId}")
    suspend fun editUser(
        @Path("userId") userId: Int,
        @Body userRequest: UserEditRequest,
    ): Response<GenericResponse>

    /**
     * Removal and assignment share one path and differ only by HTTP method, DELETE here and POST
     * below, with no request body.
     */
    @DELETE("normal-admin/user-management/user/{userId}/object/{objectId}")
    suspend fun deleteUserFromObject(
        @Path("userId") userId: Int,
        @Path("objectId") objectId: Int,
    ): Response<GenericResponse>

    @POST("normal-admin/user-management/user/{userId}/object/{objectId}")
    suspend fun assignObjectToUser(
        @Path("userId") userId: Int,
        @Path("objectId") objectId: String,
    ): Response<GenericResponse>

    /**
     * Permissions for a user and object pair are read with GET and written with POST to the same
     * path, the POST sending an ObjectPermissionsRequest.
     */
    @GET("normal-admin/user-management/user/{userId}/object/{objectId}/permissions")
    suspend fun getUserPermsForObject(
        @Path("userId") userId: Int,
        @Path("objectId") objectId: Int,
    ): Response<ObjectPermissionsResponse>

    @DELETE("normal-admin/user-management/user/{userId}")
    suspend fun deleteUser(
        @Path("userId") userId: Int,
    ): Response<GenericResponse>

    @POST("normal-admin/user-management/user")
    suspend fun postUser(
        @Body userRequest: UserPostRequest,
    ): Response<GenericResponse>

    @POST("normal-admin/user-management/user/{userId}/object/{objectId}/permissions")
    suspend fun postObjectPerms(
        @Path("userId") userId: Int,
        @Path("objectId") objectId: Int,
        @Body objectPermissionsRequest: ObjectPermissionsRequest,
    ): Response<GenericResponse>
}
