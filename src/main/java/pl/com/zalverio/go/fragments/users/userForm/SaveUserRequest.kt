package pl.com.zalverio.go.fragments.users.userForm

import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.models.requests.UserEditRequest

/**
 * Only email may be null, as in UserEditRequest; the id comes from user, which must be set.
 */
internal suspend fun UserFormFragment.saveUserRequest(
    name: String,
    surname: String,
    email: String?,
    position: String,
    phone: String,
    role: String,
) =
    ApiClient.userManagementService().editUser(
        user!!.id,
        UserEditRequest(name, surname, email, position, phone, role)
    )
