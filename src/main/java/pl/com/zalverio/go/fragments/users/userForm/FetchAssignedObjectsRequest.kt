/*
 * Asks the user service for the objects assigned to the form's user; user must be set, or the call
 * throws.
 */
package pl.com.zalverio.go.fragments.users.userForm

import pl.com.zalverio.go.api.ApiClient

internal suspend fun UserFormFragment.fetchAssignedObjectsRequest() =
    ApiClient.userManagementService().assignedObjectsToUser(user!!.id)
