/*
 * Shows a dialog where the user changes their password. Creating the dialog starts a background
 * fetch of the user's id. It also wires three password fields that can each be shown or hidden. On
 * confirm, the entered current password is checked against the one held in UserSession, the new
 * password must match its confirmation, and Utils.isValidPassword must accept it. Only then, and
 * only once the id has arrived, is the change request sent on the IO dispatcher. Success shows an
 * info dialog that ends the activity and logs out; any failed check or request shows an error
 * dialog.
 */
package pl.com.zalverio.go.dialogs.securitySettings

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.content.res.Resources

import androidx.fragment.app.DialogFragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pl.com.zalverio.go.R
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.core.UserSession
import pl.com.zalverio.go.core.Utils
import pl.com.zalverio.go.databinding.DialogChangePasswordBinding
import pl.com.zalverio.go.dialogs.InfoDialogFragment
import pl.com.zalverio.go.models.requests.ChangePasswordRequest

class ChangePasswordDialogFragment : DialogFragment() {
    /**
     * Invoked by the close and cancel buttons, after every confirm tap, and again in onDestroy, so
     * a caller can receive it more than once for one dialog.
     */
    var handler: (() -> Unit)? = null
    /**
     * Set asynchronously by loadUserData and stays null until the me() call succeeds.
     */
    private var userId: Int? = null

    /**
     * Each flag records whether its field currently shows plain text; false means masked and pairs
     * with the eye_solid icon.
     */
    private var showCurrentPassword = false
    private var showNewPassword = false
    private var showConfirmPassword = false

    override fun onDestroy() {
        super.onDestroy()
        handler?.invoke()
    }

    override fun onResume() {
        super.onResume()

        // Width is the full display width minus 44 scaled units, e.g. a 1080 px screen with
        // scaledDensity 3 gives 1080 - 132 = 948 px.
        val metrics = Resources.getSystem().displayMetrics
        val screenWidth = Rect(0, 0, metrics.widthPixels, metrics.heightPixels).width()
        val padding = 44 * metrics.scaledDensity
        val dialogWidth = screenWidth - padding
        // Relies on onCreateDialog having produced the dialog and its window before onResume runs.
        val params = dialog!!.window!!.attributes
        params.width = dialogWidth.toInt()
        dialog!!.window!!.attributes = params
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Building the dialog needs an attached activity; without one, error throws an
        // IllegalStateException.
        return activity?.let {
            val builder = AlertDialog.Builder(it, R.style.ThemeDialogCustom)
            val inflater = it.layoutInflater

            // Started before the view exists, so the id may still be missing if the user taps
            // confirm quickly.
            loadUserData()

            val binding = DialogChangePasswordBinding.inflate(inflater)

            binding.closeButton.setOnClickListener {
                handler?.invoke()
                dismiss()
            }
            binding.cancelButton.setOnClickListener {
                handler?.invoke()
                dismiss()
            }

            binding.showCurrentPasswordButton.setOnClickListener {
                showCurrentPassword = !showCurrentPassword

                // The selection is saved before the transformation method is swapped and restored
                // afterwards, so the caret stays where the user left it.
                val selectionStart = binding.currentPasswordEditText.selectionStart
                val selectionEnd = binding.currentPasswordEditText.selectionEnd

                // A null transformation shows the text as typed, and a fresh
                // PasswordTransformationMethod masks it again.
                binding.currentPasswordEditText.transformationMethod =
                    if (showCurrentPassword) null
                    else PasswordTransformationMethod()

                binding.showCurrentPasswordButton.setImageResource(
                    if (showCurrentPassword) R.drawable.eye_slash_solid
                    else R.drawable.eye_solid
                )

                binding.currentPasswordEditText.setSelection(selectionStart, selectionEnd)
            }

            binding.showNewPasswordButton.setOnClickListener {
                showNewPassword = !showNewPassword

                val selectionStart = binding.newPasswordEditText.selectionStart
                val selectionEnd = binding.newPasswordEditText.selectionEnd

                binding.newPasswordEditText.transformationMethod =
                    if (showNewPassword) null
                    else PasswordTransformationMethod()

                binding.showNewPasswordButton.setImageResource(
                    if (showNewPassword) R.drawable.eye_slash_solid
                    else R.drawable.eye_solid
                )

                binding.newPasswordEditText.setSelection(selectionStart, selectionEnd)
            }

            binding.showConfirmPasswordButton.setOnClickListener {
                showConfirmPassword = !showConfirmPassword

                val selectionStart = binding.confirmPasswordEditText.selectionStart
                val selectionEnd = binding.confirmPasswordEditText.selectionEnd

                binding.confirmPasswordEditText.transformationMethod =
                    if (showConfirmPassword) null
                    else PasswordTransformationMethod()

                binding.showConfirmPasswordButton.setImageResource(
                    if (showConfirmPassword) R.drawable.eye_slash_solid
                    else R.drawable.eye_solid
                )

                binding.confirmPasswordEditText.setSelection(selectionStart, selectionEnd)
            }

            binding.confirmButton.setOnClickListener {
                val currentPassword = binding.currentPasswordEditText.text.toString()
                val newPassword = binding.newPasswordEditText.text.toString()
                val confirmPassword = binding.confirmPasswordEditText.text.toString()

                confirmButtonAction(currentPassword, newPassword, confirmPassword)
                // Runs right after the checks start the request, so it fires before the save
                // finishes and also when a check fails.
                handler?.invoke()
            }

            builder.setView(binding.root)
            builder.create()
        } ?: error("Activity cannot be null")

    }

    private fun confirmButtonAction(
        currentPass: String,
        newPass: String,
        confirmPass: String
    ) {
        // The check is made against the password held locally in UserSession, not by the server;
        // the else-if branch is simply the negation, so any mismatch reaches its error.
        if (currentPass == UserSession.userPassword) {
            //valid current password
            if (newPass == confirmPass) {
                //passwords match
                if (Utils.isValidPassword(newPass)) {
                    //strong password
                    userId?.let {
                        // When userId is still null, let skips the call, and nothing is sent or
                        // shown.
                        saveNewUserPassword(it, currentPass, newPass)
                    }
                } else {
                    //weak password
                    showError(
                        getString(R.string.alert_title_alert),
                        getString(R.string.dialog_security_notValidPassword)
                    )
                }
            } else {
                //different passwords
                showError(
                    getString(R.string.alert_title_alert),
                    getString(R.string.dialog_security_differentPasswords)
                )
            }
        } else if (currentPass != UserSession.userPassword) {
            //incorrect current password
            showError(
                getString(R.string.alert_title_alert),
                getString(R.string.dialog_security_currentPasswordNotCorrect)
            )
        }
    }

    private fun loadUserData() {
        // Runs on the IO dispatcher; any non-Success result is ignored, leaving userId null.
        lifecycleScope.launch(Dispatchers.IO) {
            val userResult = safeApiCall { ApiClient.userService().me() }
            if (userResult is Result.Success) {
                userId = userResult.data.aboutMe.id
            }
        }
    }

    private fun saveNewUserPassword(
        userId: Int,
        currentPassword: String,
        newPassword: String
    ) {
        // The network call runs on IO, and each branch switches to Main before showing a dialog,
        // since fragments are shown from the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = safeApiCall {
                ApiClient.userService().changePassword(
                    userId,
                    ChangePasswordRequest(currentPassword, newPassword)
                )
            }

            if (result is Result.Success) withContext(Dispatchers.Main) {
                InfoDialogFragment()
                    .apply {
                        title = this@ChangePasswordDialogFragment.getString(R.string.alert_title_alert)
                        description = this@ChangePasswordDialogFragment.getString(R.string.dialog_security_passwordChangedCommunicate)
                        // Closing the success dialog dismisses this dialog, finishes the host
                        // activity and calls UserSession.logout, in that order.
                        handler = {
                            this@ChangePasswordDialogFragment.dismiss()
                            this@ChangePasswordDialogFragment.requireActivity().finish()
                            UserSession.logout()
                        }
                    }
                    .show(childFragmentManager, null)
            } else withContext(Dispatchers.Main) {
                // Every non-Success result gets the same generic message, and the error details
                // are dropped.
                showError(getString(R.string.alert_title_alert), getString(R.string.dialog_title_somethingWentWrong))
            }
        }
    }

    /**
     * Shown through childFragmentManager, so the message dialog belongs to this dialog fragment.
     * It also sets an OK button title, which the success dialog does not.
     */
    private fun showError(title: String, description: String? = null) {
        InfoDialogFragment()
            .apply {
                this.title = title
                this.description = description
                buttonTitle = this@ChangePasswordDialogFragment.getString(R.string.button_title_ok)
            }
            .show(childFragmentManager, null)
    }
}
