/*
 * Collects a demo account's name, email, phone and password in a custom-themed dialog and
 * registers it with the server in two steps. The consent checkbox controls the save button. Saving
 * validates every field, then a background coroutine asks the demo user service for a registration
 * code for the email and phone. On success a code dialog opens as a child, and the code it returns
 * goes to finishDemoRegistration, which submits the full registration. Each server reply switches
 * back to the main thread before any toast, dialog or dismiss.
 */
package pl.com.zalverio.go.dialogs.demoRegistration

import android.app.AlertDialog
import android.app.Dialog
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.com.zalverio.go.R
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.core.Utils
import pl.com.zalverio.go.databinding.DialogDemoRegistrationBinding
import pl.com.zalverio.go.dialogs.AuthenticationCodeDialogFragment
import pl.com.zalverio.go.dialogs.InfoDialogFragment
import pl.com.zalverio.go.dialogs.webView.WebViewDialogFragment
import pl.com.zalverio.go.fragments.login.applyLettersFilter
import pl.com.zalverio.go.fragments.login.applyTrimFilter
import pl.com.zalverio.go.models.requests.DemoUserCodeRequest
import pl.com.zalverio.go.models.requests.DemoUserRequest
import pl.com.zalverio.go.models.responses.GenericResponse
import java.util.Locale

class DemoRegistrationDialogFragment : DialogFragment() {
    /**
     * Consent checkbox state, flipped only by checkboxButtonAction; the save button's enabled
     * state and colors follow it.
     */
    private var selected: Boolean = false
    /**
     * Whether the password is shown as plain text; it starts hidden and flips on each tap of the
     * eye button.
     */
    private var showPassword: Boolean = false
    /**
     * Assigned in onCreateDialog, so every other member that touches views must run after the
     * dialog has been created.
     */
    private lateinit var binding: DialogDemoRegistrationBinding
    var handler: (() -> Unit)? = null

    override fun onStart() {
        super.onStart()
        // Resizing the window for the soft keyboard keeps the lower fields and buttons reachable
        // instead of covered while typing.
        dialog?.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onResume() {
        super.onResume()
        val displayMetrics = Resources.getSystem().displayMetrics
        // Width is the full screen width minus 44 scaled units, set in onResume after the dialog
        // exists; for example, a 1080 px screen at scaledDensity 3 gives 1080 - 132 = 948 px.
        val width = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels).width() - 44 * displayMetrics.scaledDensity
        val params = dialog?.window!!.attributes
        params.width = width.toInt()
        dialog?.window!!.attributes = params
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        val builder = AlertDialog.Builder(activity, R.style.ThemeDialogCustom)
        val inflater = requireActivity().layoutInflater
        binding = DialogDemoRegistrationBinding.inflate(inflater)

        binding.nameEditText.applyLettersFilter()
        binding.emailEditText.applyTrimFilter()
        binding.passwordEditText.applyTrimFilter()
        // Links the country picker to the phone field, so ccp.isValid and ccp.getNumber work on
        // the number typed there together with the chosen country.
        binding.ccp.registerPhoneNumberTextView(binding.phoneEditText)
        binding.saveButton.setOnClickListener {
            saveUserAction()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.showPasswordButton.setOnClickListener {
            showPassword = !showPassword
            // Swapping the transformation method can reset the cursor, so the selection is saved
            // first and restored afterwards.
            val start = binding.passwordEditText.selectionStart
            val end = binding.passwordEditText.selectionEnd
            binding.passwordEditText.transformationMethod = if (showPassword) null else PasswordTransformationMethod()
            binding.showPasswordButton.setImageResource(if (showPassword) R.drawable.eye_slash_solid else R.drawable.eye_solid)
            binding.passwordEditText.setSelection(start, end)
        }
        binding.checkbox.setOnClickListener {
            checkboxButtonAction()
        }
        prepareSpannableText()
        builder.setView(binding.root)
        return builder.create()
    }

    private fun prepareSpannableText() {
        // The text comes from a string resource, so the span offsets below must match each
        // translation; every locale other than pl_PL uses the second pair.
        val text = SpannableString(getText(R.string.dialog_title_agreeWithConsents))
        // Position of the link inside the localized consent text
        val start = if (Locale.getDefault().toString() == "pl_PL") 154 else 175
        val end = if (Locale.getDefault().toString() == "pl_PL") 174 else 189
        // Exclusive bounds keep text at either edge outside the link; tapping the link opens the
        // web view dialog through clickableSpan.
        text.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.privacyText.setText(text, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod the TextView would not pass clicks to the ClickableSpan.
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun checkboxButtonAction() {
        selected = !selected
        binding.saveButton.isEnabled = selected
        binding.saveButton.setBackgroundResource(
            if (selected) R.drawable.rect_radius25_gradient_turquoise_dark_blue else R.drawable.rect_radius25_gradient_secondary_dark_blue
        )
        binding.saveButton.setTextColor(
            resources.getColor(
                if (selected) R.color.white else R.color.secondary_text
            )
        )
        binding.checkbox.setImageResource(if (selected) R.drawable.checkbox_checked else R.drawable.checkbox)
    }

    private fun saveUserAction() {
        // Invalid input stops here before any network call; validateFields has already marked the
        // bad fields.
        if (!validateFields()) return
        val email = binding.emailEditText.text.toString()
        // Email and phone are read on the main thread before the coroutine starts, so the IO block
        // works only with copies and never touches views.
        val phoneNumber = binding.ccp.getNumber()
        // lifecycleScope ties the request to this fragment's lifecycle; the IO dispatcher keeps
        // the network call off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = safeApiCall {
                ApiClient.demoUserService().postRegistrationCode(DemoUserCodeRequest(email, phoneNumber))
            }
            when (result) {
                is Result.Success -> {
                    val dialog = AuthenticationCodeDialogFragment()
                    // The code dialog calls this handler with the code the user enters, which
                    // starts the second step.
                    dialog.handler = {
                        finishDemoRegistration(it)
                    }
                    withContext(Dispatchers.Main) {
                        // Showing a fragment must happen on the main thread, so the call switches
                        // back from IO.
                        dialog.show(childFragmentManager, null)
                    }
                }

                is Result.Error -> {
                    withContext(Dispatchers.Main) {
                        val errorMessage = (result.error as? GenericResponse)?.errorMessage
                        // Only message ID "12034" is read as a duplicate user, and its text picks
                        // the toast: a message starting with "User with email" means the email is
                        // taken, and any other text means the phone is taken. Every other error,
                        // including one without a GenericResponse, gets the generic message.
                        if ((result.error as? GenericResponse)?.messageID == "12034") {
                            if (errorMessage?.startsWith("User with email") == true)
                                toastInfo(getString(R.string.alert_message_emailAlreadyExists))
                            else
                                toastInfo(getString(R.string.alert_message_phoneAlreadyExists))
                        } else {
                            toastInfo(getString(R.string.dialog_title_somethingWentWrong))
                        }
                    }
                }
            }
        }
    }

    private fun finishDemoRegistration(code: String) {
        // The fields are read again when the code arrives, so registration sends whatever they
        // hold at that moment, not the values used for the code request.
        val name = binding.nameEditText.text.toString()
        val email = binding.emailEditText.text.toString()
        val phoneNumber = binding.ccp.getNumber()
        val password = binding.passwordEditText.text.toString()

        lifecycleScope.launch(Dispatchers.IO) {
            val result = safeApiCall {
                ApiClient.demoUserService().registerDemo(DemoUserRequest(name, email, phoneNumber, password, code, true))
            }
            when (result) {
                is Result.Success -> {
                    withContext(Dispatchers.Main) {
                        // On success this dialog closes before the toast; on error it stays open.
                        dismiss()
                        toastInfo(getString(R.string.title_successfulRegistration))
                    }
                }

                is Result.Error -> {
                    withContext(Dispatchers.Main) {
                        // Every failure of this call is reported as an invalid code, whatever the
                        // server's reason.
                        toastInfo(getString(R.string.alert_message_invalidCode))
                    }
                }
            }
        }
    }

    private fun validateFields(): Boolean {
        // Each check runs even after an earlier one fails, so every bad field gets the error
        // border at once, and fields that pass get the normal border back.
        var result = true

        if (binding.nameEditText.text.isNullOrEmpty()) {
            binding.nameEditText.setBackgroundResource(R.drawable.border_radius20_error)
            result = false
        } else {
            binding.nameEditText.setBackgroundResource(R.drawable.border_radius20_black3e)
        }

        if (!Utils.isValidEmail(binding.emailEditText.text.toString())) {
            binding.emailEditText.setBackgroundResource(R.drawable.border_radius20_error)
            result = false
        } else {
            binding.emailEditText.setBackgroundResource(R.drawable.border_radius20_black3e)
        }

        if (!binding.ccp.isValid) {
            binding.phoneEditText.setBackgroundResource(R.drawable.border_radius20_error)
            result = false
        } else {
            binding.phoneEditText.setBackgroundResource(R.drawable.border_radius20_black3e)
        }

        // The password is checked only while its layout is visible, so a hidden layout lets any
        // value pass. An invalid password also opens an error dialog and returns at once; the
        // earlier fields have already been marked.
        if (!Utils.isValidPassword(binding.passwordEditText.text.toString())
            && binding.passwordLayout.visibility == View.VISIBLE
        ) {
            binding.passwordEditText.setBackgroundResource(R.drawable.border_radius20_error)
            showError(getString(R.string.dialog_security_notValidPassword))
            return false
        } else {
            binding.passwordEditText.setBackgroundResource(R.drawable.border_radius20_black3e)
        }
        return result
    }

    private fun showError(title: String) {
        // The info dialog is shown through the child fragment manager, so it is managed under this
        // dialog.
        val infoDialog = InfoDialogFragment()
        infoDialog.title = title
        infoDialog.show(childFragmentManager, null)
    }

    private fun toastInfo(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Set when the fragment is constructed, so it already exists when prepareSpannableText
     * attaches it during onCreateDialog.
     */
    private val clickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(textView: View) {
            WebViewDialogFragment().show(childFragmentManager, null)
        }
    }
}
