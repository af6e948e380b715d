/*
 * Asks the shared object service to change the arming state of the place with the given id.
 */
package pl.com.zalverio.go.fragments.place.place

import pl.com.zalverio.go.api.ApiClient

suspend fun updateArmingStateRequest(placeId: Int) =
    ApiClient.objectService().armState(placeId)
