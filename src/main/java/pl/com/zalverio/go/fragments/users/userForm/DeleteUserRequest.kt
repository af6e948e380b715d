/*
 * Asks the user service to delete the form's user by id; user must be set, or the call throws.
 */
package pl.com.zalverio.go.fragments.users.userForm

import pl.com.zalverio.go.api.ApiClient

internal suspend fun UserFormFragment.deleteUserRequest() =
    ApiClient.userManagementService().deleteUser(user!!.id)
