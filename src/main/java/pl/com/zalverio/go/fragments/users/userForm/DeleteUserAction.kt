package pl.com.zalverio.go.fragments.users.userForm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall

// An error result is ignored; only a successful delete leaves the form.
internal suspend fun UserFormFragment.deleteUserAction() {
    if (safeApiCall { deleteUserRequest() } is Result.Success) {
        // Navigation runs on the main thread, whatever thread the request finished on.
        withContext(Dispatchers.Main) { popBackAfterDelete() }
    }
}
