package pl.com.zalverio.go.fragments.users.userForm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.com.zalverio.go.R
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall

// Only a successful delete leaves the form; an error result, or no user loaded, shows the error.
internal suspend fun UserFormFragment.deleteUserAction() {
    if (safeApiCall { deleteUserRequest() } is Result.Success) {
        // Navigation runs on the main thread, whatever thread the request finished on.
        withContext(Dispatchers.Main) { popBackAfterDelete() }
    } else {
        withContext(Dispatchers.Main) { showError(getString(R.string.dialog_error)) }
    }
}
