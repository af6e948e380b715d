/*
 * Runs the login screen in one of two modes: email and password, or PIN with optional biometrics.
 * The password path asks for an authentication code, then a PIN if none is stored. The PIN and
 * biometric paths log in directly. The shared isLoginIn flag is set before each request and
 * cleared in its callback, so repeated taps are ignored while one is pending. Each successful
 * login ends in finishLoginProcess, which closes the host activity and opens WelcomeActivity. Two
 * EditText extensions at the end rewrite the text as it is typed, moving the cursor back by the
 * number of characters removed.
 */
package pl.com.zalverio.go.fragments.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.com.zalverio.go.R
import pl.com.zalverio.go.activities.WelcomeActivity
import pl.com.zalverio.go.activities.setOnVeryLongClickListener
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.core.LoginError
import pl.com.zalverio.go.core.LoginStatus
import pl.com.zalverio.go.core.UserSession
import pl.com.zalverio.go.databinding.FragmentLoginBinding
import pl.com.zalverio.go.dialogs.AuthenticationCodeDialogFragment
import pl.com.zalverio.go.dialogs.ChangeUrlDialogFragment
import pl.com.zalverio.go.dialogs.ForgotPasswordDialogFragment
import pl.com.zalverio.go.dialogs.InfoDialogFragment
import pl.com.zalverio.go.dialogs.demoRegistration.DemoRegistrationDialogFragment
import pl.com.zalverio.go.dialogs.securitySettings.AssignPinDialogFragment
import pl.com.zalverio.go.models.requests.ResetPasswordRequest
import pl.com.zalverio.go.models.responses.GenericResponse
import pl.com.zalverio.go.views.NumberPadViewListener
import pl.com.zalverio.go.views.PinEntryViewListener

/**
 * The pin entry view calls entryCompleted on this fragment once a full PIN has been typed.
 */
class LoginFragment : Fragment(), PinEntryViewListener {
    /**
     * Assigned in onCreateView; any use before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentLoginBinding

    /**
     * True from the start of a credentials, biometric or PIN request until its callback runs; the
     * three entry actions return early while it is set.
     */
    private var isLoginIn = false
    private var showPassword = false
    /**
     * Replaced in onViewCreated from the stored session state, so this default only lasts until
     * the view exists.
     */
    private var loginMode = LoginMode.Password
    /**
     * Lets onResume start the biometric prompt only the first time, not after returning from
     * dialogs or the system prompt.
     */
    private var firstRun = true

    /**
     * Forwards digits, delete and cancel from the number pad to the pin entry view, which owns the
     * typed PIN.
     */
    private val numberPadListener: NumberPadViewListener = object : NumberPadViewListener {
        override fun didSelectNumber(number: Int) {
            binding.pinEntryView.entryNumber(number);
        }

        override fun didSelectDelete() {
            binding.pinEntryView.deleteEntry();
        }

        override fun didSelectCancel() {
            binding.pinEntryView.clearEntry();
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.emailEditText.applyTrimFilter()
        binding.passwordEditText.applyTrimFilter()

        binding.pinEntryView.listener = this
        // The view is kept non-focusable, and digits reach it through numberPadListener.
        binding.pinEntryView.setFocusable(false);
        binding.pinEntryView.shouldFocus = true;

        binding.loginButton.setOnClickListener {
            loginButtonAction()
        }

        binding.forgotPasswordButton.setOnClickListener {
            forgotPasswordAction()
        }

        binding.loginWithEmailAndPasswordButton.setOnClickListener {
            loginMode = LoginMode.Password
            updateLoginModeView()
        }

        binding.demoRegistrationButton.setOnClickListener {
            val fragment = DemoRegistrationDialogFragment()
            fragment.show(childFragmentManager, null)
        }

        binding.loginWithBiometricsButton.setOnClickListener {
            loginWithBiometricsButtonAction()
        }

        // Pin mode needs both a stored access token and a stored PIN; with either missing the user
        // must sign in with email and password.
        loginMode = if (UserSession.hasUserAccessToken() && UserSession.hasUserPin()) LoginMode.Pin else LoginMode.Password

        binding.loginWithPinButton.setOnClickListener {
            loginWithPinButtonAction()
        }

        binding.numberPadView.listener = numberPadListener

        binding.showPasswordButton.setOnClickListener {
            showPassword = !showPassword;
            // The selection is saved before the transformation method is swapped and restored
            // afterwards, so the cursor keeps its place.
            val start = binding.passwordEditText.selectionStart
            val end = binding.passwordEditText.selectionEnd
            // A null transformation shows the password as plain text.
            binding.passwordEditText.transformationMethod = if (showPassword) null else PasswordTransformationMethod();
            binding.showPasswordButton.setImageResource(if (showPassword) R.drawable.eye_slash_solid else R.drawable.eye_solid);
            binding.passwordEditText.setSelection(start, end)
        }

        // The URL change dialog opens only after a 5000 ms press that runs to completion.
        binding.imageView.setOnVeryLongClickListener(5000) { finished ->
            if (finished) {
                changeApiUrlAction()
            }
        }

        // Applies the mode computed above once every listener is in place.
        updateLoginModeView()
    }

    override fun onResume() {
        super.onResume()

        // Starts the biometric prompt by itself only on the first resume, in Pin mode, and only
        // when biometrics can be used.
        if (loginMode == LoginMode.Pin && UserSession.canUseBiometricsAuth() && firstRun) {
            loginWithBiometricsButtonAction()
        }

        firstRun = false
    }

    private fun changeApiUrlAction() {
        val fragment = ChangeUrlDialogFragment()
        fragment.show(childFragmentManager, null)
    }

    private fun loginWithPinButtonAction() {
        loginMode = LoginMode.Pin
        updateLoginModeView()
    }

    private fun updateLoginModeView() {
        when (loginMode) {
            LoginMode.Password -> {
                binding.loginWithPinButton.visibility = View.GONE
                binding.demoRegistrationButton.visibility = View.VISIBLE
                binding.loginWithPinContainer.visibility = View.GONE
                binding.loginWithPasswordContainer.visibility = View.VISIBLE
            }
            LoginMode.Pin -> {
                binding.loginWithPinButton.visibility = View.VISIBLE
                // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the
                // other views.
                binding.demoRegistrationButton.visibility = View.INVISIBLE
                binding.loginWithPinContainer.visibility = View.VISIBLE
                binding.loginWithPasswordContainer.visibility = View.GONE
                binding.loginWithBiometricsButton.visibility = if (UserSession.canUseBiometricsAuth()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun forgotPasswordAction() {
        val fragment = ForgotPasswordDialogFragment()
        // The dialog passes in the entered email; the request runs on the IO dispatcher, and the
        // alerts are shown on the main thread.
        fragment.handler = { email: String ->
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val response = safeApiCall {
                    ApiClient.userService().resetPassword(ResetPasswordRequest(email))
                }

                withContext(Dispatchers.Main) {
                    if (response is Result.Success) {
                        showAlert(R.string.alert_title_passwordReset, R.string.alert_message_emailForResetingWasSent)
                    } else if (response is Result.Error) {
                        val error = response.error as? GenericResponse
                        // The message ID "00012" selects the wrong-email alert; any other error
                        // gets the generic alert, and any result that is neither Success nor Error
                        // shows nothing.
                        if (error?.messageID == "00012") {
                            showAlert(R.string.alert_title_passwordReset, R.string.alert_message_wrongEmail)
                        } else {
                            showAlert(R.string.alert_title_passwordReset, R.string.dialog_title_somethingWentWrong)
                        }
                    }
                }
            }
        }

        fragment.show(childFragmentManager, null)
    }

    private fun loginButtonAction() {
        if (isLoginIn) {
            return
        }

        val email = binding.emailEditText.text.toString()
        val password = binding.passwordEditText.text.toString()

        // The email is checked first, so with both fields empty only the missing-email alert
        // appears.
        if (email.isEmpty()) {
            showAlert(R.string.alert_title_loginFailed, R.string.alert_message_emailShouldBeFilled);
        } else if (password.isEmpty()) {
            showAlert(R.string.alert_title_loginFailed, R.string.alert_message_passwordShouldBeFilled);
        } else {
            isLoginIn = true
            // Any status other than Success shows the error alert; isLoginIn is cleared after
            // either branch.
            UserSession.requestAuthenticationCode(email, password) { result, error ->
                when (result) {
                    LoginStatus.Success -> {
                        showAuthenticationCodePicker(
                            email = email,
                            password = password
                        )
                    }
                    else -> {
                        showLoginErrorAlert(error)
                    }
                }
                isLoginIn = false
            }
        }
    }

    private fun loginWithBiometricsButtonAction() {
        if (isLoginIn) {
            return
        }

        isLoginIn = true

        // On failure the alert is shown; only SessionInvalid also drops back to password mode,
        // because the stored session can no longer be used.
        UserSession.loginWithBiometrics(this) { result, error ->

            if (result == LoginStatus.Success) {
                finishLoginProcess()
            } else {
                showLoginErrorAlert(error)
                if (error == LoginError.SessionInvalid) {
                    loginMode = LoginMode.Password
                    updateLoginModeView()
                }
            }

            isLoginIn = false
        }
    }

    private fun showAuthenticationCodePicker(email: String, password: String) {
        val fragment = AuthenticationCodeDialogFragment()
        // Not cancelable, so the dialog can only be left by submitting a code.
        fragment.isCancelable = false
        fragment.handler = { code: String ->
            UserSession.login(email, password, code) { loginStatus, error ->
                when (loginStatus) {
                    LoginStatus.Success -> {

                        if (!UserSession.hasUserPin()) {
                            val assignPinFragment = AssignPinDialogFragment()
                            // With no stored PIN, the user must assign one before
                            // finishLoginProcess runs from the dialog's handler.
                            assignPinFragment.isCancelable = false
                            assignPinFragment.showConfirmDialog = false
                            assignPinFragment.handler = {
                                finishLoginProcess()
                            }
                            assignPinFragment.show(childFragmentManager, null)
                        } else {
                            finishLoginProcess()
                        }
                    }
                    LoginStatus.Failure -> showLoginErrorAlert(error)
                    else -> {

                    }
                }
            }
        }

        fragment.show(childFragmentManager, null)
    }

    /**
     * A null title leaves the title unset, and a message resource wins over messageString; with
     * both null the dialog has no description.
     */
    private fun showAlert(@StringRes title: Int?, @StringRes message: Int?, messageString: String? = null) {
        val fragment = InfoDialogFragment()
        title?.let {
            fragment.title = getString(it)
        }
        if (message != null) {
            fragment.description = getString(message)
        } else if (messageString != null) {
            fragment.description = messageString
        }
        fragment.buttonTitle = getString(R.string.button_title_ok)
        fragment.show(childFragmentManager, null)
    }

    /**
     * A null error shows nothing; Unknown and ApiError prefer the error's own message over the
     * generic text.
     */
    fun showLoginErrorAlert(error: LoginError?) {
        error?.let {
            when (it) {
                LoginError.WrongCredentials -> showAlert(R.string.alert_title_loginFailed, R.string.alert_message_wrongCredentials);
                LoginError.InvalidPin -> showAlert(R.string.alert_title_incorrectPin, R.string.alert_message_wrongPin);
                LoginError.SessionInvalid -> showAlert(R.string.alert_title_loginFailed, R.string.alert_loggedOnAnotherDevice);
                LoginError.InvalidConfirmCode -> showAlert(R.string.alert_title_loginFailed, R.string.alert_message_invalidCode);
                LoginError.UserDoestExist -> showAlert(R.string.alert_title_loginFailed, R.string.alert_message_userDoesNotExist);
                LoginError.SessionExpired -> showAlert(R.string.alert_title_loginFailed, R.string.alert_message_sessionExpired);
                LoginError.Unknown, LoginError.ApiError -> {
                    if (it.message != null) {
                        showAlert(R.string.alert_title_loginFailed, null, it.message);
                    } else {
                        showAlert(R.string.alert_title_loginFailed, R.string.alert_message_loginUnknownError);
                    }
                }
            }
        }
    }

    override fun entryCompleted(entry: String) {
        if (isLoginIn) {
            return
        }

        // The flag is raised before the request so a second completed entry during the call is
        // dropped.
        isLoginIn = true
        UserSession.loginWithPin(entry) { result, error ->
            if (result == LoginStatus.Success) {
                finishLoginProcess()
            } else {
                // Clears the PIN on failure so the user can type a new one straight away.
                binding.pinEntryView.clearEntry();
                showLoginErrorAlert(error)
                // Both SessionInvalid and SessionExpired force password mode, while the biometric
                // path switches only on SessionInvalid.
                if (error == LoginError.SessionInvalid || error == LoginError.SessionExpired) {
                    loginMode = LoginMode.Password
                    updateLoginModeView()
                }
            }
            isLoginIn = false
        }
    }

    fun finishLoginProcess() {
        // The activity is finished first, then overridePendingTransition gives no enter animation
        // and a fade-out for the closing screen, and then WelcomeActivity is started.
        activity?.finish();
        activity?.overridePendingTransition(0, androidx.appcompat.R.anim.abc_fade_out);
        val intent = Intent(requireContext(), WelcomeActivity::class.java)
        activity?.startActivity(intent, null)
    }
}

/**
 * Strips leading and trailing whitespace on every change; setText fires the listener again, but
 * the trimmed text already equals itself, so it stops after one pass.
 */
fun EditText.applyTrimFilter() {
  doAfterTextChanged { editable: Editable? ->
    val newText = editable.toString().trim()
    if (newText != editable.toString()) {
      // Move the cursor back by the number of removed characters
      val selectionPointToTheEnd = selectionStart - ((editable?.length
        ?: 0) - newText.length)
      setText(newText)
      // The clamp keeps the cursor within 0 and the new length when more characters were removed
      // than lay before the cursor.
      setSelection(max(0, min(selectionPointToTheEnd, newText.length)))
    }
  }
}

/**
 * Keeps only ASCII letters: "a1b" with the cursor at 3 becomes "ab" with the cursor at 2; digits,
 * spaces and accented letters are removed.
 */
fun EditText.applyLettersFilter() {
  doAfterTextChanged { editable: Editable? ->
    val newText = editable.toString().trim()
      .replace("[^a-zA-Z]*".toRegex(), "")
    if (newText != editable.toString()) {
      // Move the cursor back by the number of removed characters
      val selectionPointToTheEnd = selectionStart - ((editable?.length
        ?: 0) - newText.length)
      setText(newText)
      setSelection(max(0, min(selectionPointToTheEnd, newText.length)))
    }
  }
}
