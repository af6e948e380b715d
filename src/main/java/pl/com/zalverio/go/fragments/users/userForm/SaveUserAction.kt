/*
 * Creates a user account through the user management service and reports the outcome on the form.
 * The request runs in a coroutine bound to the fragment's lifecycle. On success the form is closed
 * via popBackAfterSaveSuccess, and on any error an alert is shown.
 */
package pl.com.zalverio.go.fragments.users.userForm

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.com.zalverio.go.R
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.models.requests.UserPostRequest
import pl.com.zalverio.go.models.responses.GenericResponse

fun UserFormFragment.saveUserAction(name: String, surname: String, email: String, password: String, position: String, phone: String, role: String) {
    // lifecycleScope ties the request to the fragment, so the coroutine is cancelled if the
    // fragment's lifecycle is destroyed.
    lifecycleScope.launch {
        val result = safeApiCall {
            ApiClient.userManagementService().postUser(UserPostRequest(
                name = name,
                surname = surname,
                email = email,
                password = password,
                position = position,
                phoneNumber = phone,
                role = role
            ))
        }
        when (result) {
            is Result.Success -> withContext(Dispatchers.Main) {
                popBackAfterSaveSuccess()
            }
            is Result.Error -> withContext(Dispatchers.Main) {
                // This is a safe cast, so an error of any other type becomes null and falls
                // through to the generic message.
                val error = result.error as? GenericResponse
                // "12034" is the server's message id for an e-mail that is already registered
                if (error?.messageID == "12034") {
                    showError(getString(R.string.alert_message_emailAlreadyExists))
                } else {
                    showError(getString(R.string.dialog_title_somethingWentWrong))
                }
            }
        }
    }
}
