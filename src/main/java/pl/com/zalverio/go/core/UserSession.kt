/*
 * Keeps the app-wide sign-in state and drives every way of signing in and out, using the API and
 * KeyChain. A password login takes two steps. requestAuthenticationCode sends the email and
 * password. login then adds the code, stores tokens and credentials in KeyChain and calls
 * finalizeLogin, which fetches the user and sets isSignedIn. PIN and biometric logins send no
 * credentials request and go straight to finalizeLogin. Network work runs on Dispatchers.IO, and
 * every completion block is called on the main thread. initialize must run before
 * canUseBiometricsAuth can answer true.
 */
package pl.com.zalverio.go.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.com.zalverio.go.R
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.models.User
import pl.com.zalverio.go.models.requests.AuthenticationCodeRequest
import pl.com.zalverio.go.models.requests.LoginRequest
import pl.com.zalverio.go.models.responses.GenericResponse

object UserSession {
    /**
     * Every assignment notifies the listener, even one that repeats the current value. True calls
     * userSessionDidLogin, and false passes logoutContext, so that field must be set before the
     * flag is cleared, as logout does.
     */
    var isSignedIn: Boolean = false
        set(value) {
            field = value
            println("val $value")
            if (value) {
                listener?.userSessionDidLogin()
            } else {
                listener?.userSessionDidLogout(logoutContext)
            }
        }
    var user: User? = null
        private set
    /**
     * A single slot: assigning a new listener replaces the previous one, and null means changes go
     * unreported.
     */
    var listener: UserSessionListener? = null
    /**
     * Reading this before initialize throws; canUseBiometricsAuth catches that and reports false.
     */
    lateinit var biometricManager: BiometricManager
    /**
     * Carries the reason given to the latest logout call on to the listener; logout() with no
     * argument resets it to null.
     */
    var logoutContext: String? = null

    fun initialize(context: Context) {
        biometricManager = BiometricManager.from(context)
    }

    fun requestAuthenticationCode(email: String, password: String, completionBlock: (LoginStatus, LoginError?) -> Unit) {
        // Each call launches a new coroutine on its own IO scope, then switches to the main thread
        // before completionBlock runs.
        CoroutineScope(Dispatchers.IO).launch {
            val result = safeApiCall {
                ApiClient.authService().requestAuthenticationCode(
                    AuthenticationCodeRequest(email = email, password = password)
                )
            }

            withContext(Dispatchers.Main) {
                if (result is Result.Success) {
                    completionBlock(LoginStatus.Success, null)
                } else if (result is Result.Error) {
                    // Either of these two messageIDs maps to WrongCredentials with the server's
                    // errorMessage attached. Any other error body, or an error that is not a
                    // GenericResponse, becomes Unknown.
                    if ((result.error as? GenericResponse)?.messageID == "00001" || (result.error as? GenericResponse)?.messageID == "12020") {
                        val error = LoginError.WrongCredentials
                        error.message = (result.error as? GenericResponse)?.errorMessage
                        completionBlock(LoginStatus.Failure, error)
                    } else {
                        completionBlock(LoginStatus.Failure, LoginError.Unknown)
                    }
                }
            }
        }
    }

    /**
     * successStatus lets login report ChangePasswordRequired. It is used only when the user fetch
     * succeeds, and a failure always reports Failure.
     */
    private fun finalizeLogin(completionBlock: (LoginStatus, LoginError?) -> Unit, successStatus: LoginStatus? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = safeApiCall {
                ApiClient.userService().me()
            }

            withContext(Dispatchers.Main) {
                if (result is Result.Success) {
                    user = result.data.aboutMe
                    // user is assigned before isSignedIn, so userSessionDidLogin already sees the
                    // fetched user.
                    isSignedIn = true
                    completionBlock(successStatus ?: LoginStatus.Success, null)
                } else if (result is Result.Error) {
                    if (result.error is GenericResponse) {
                        val error = LoginError.Unknown
                        error.apply { message = result.error.errorMessage }
                        println(result.error.errorMessage)
                        // These three messageIDs run logout(), which clears stored keys and fires
                        // userSessionDidLogout before the caller hears Failure. Any other
                        // GenericResponse error keeps stored data and returns Unknown carrying the
                        // server message.
                        when (result.error.messageID) {
                            "12043" -> {
                                logout()
                                completionBlock(LoginStatus.Failure, LoginError.UserDoestExist)
                            }
                            "12044" -> {
                                val expiresError = LoginError.SessionExpired
                                logout()
                                completionBlock(LoginStatus.Failure, expiresError)
                            }
                            "12045" -> {
                                val expiresError = LoginError.SessionInvalid
                                expiresError.apply { message = result.error.errorMessage }
                                logout()
                                completionBlock(LoginStatus.Failure, expiresError)
                            }
                            else -> completionBlock(LoginStatus.Failure, error)
                        }
                    } else {
                        completionBlock(LoginStatus.Failure, LoginError.Unknown)
                    }
                }
            }
        }
    }

    /**
     * Reads an API URL stored under changedApiUrl; the result is null when KeyChain holds none.
     */
    fun manualAssignedUrl(): String? {
        return KeyChain.getString("changedApiUrl")
    }

    fun login(email: String, password: String, code: String, completionBlock: (LoginStatus, LoginError?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = safeApiCall {
                ApiClient.authService().login(
                    LoginRequest(email = email, password = password, code = code)
                )
            }

            withContext(Dispatchers.Main) {
                if (result is Result.Success) {
                    // Tokens and credentials are saved before the user fetch. They stay in
                    // KeyChain if finalizeLogin then fails with a messageID that does not call
                    // logout.
                    KeyChain.setString("accessToken", result.data.token)
                    KeyChain.setString("refreshToken", result.data.refreshToken)
                    KeyChain.setString("password", password)
                    KeyChain.setString("email",  email)
                    // With messageID "00002", finalizeLogin reports ChangePasswordRequired instead
                    // of Success once the user is fetched.
                    if (result.data.messageID == "00002") {
                        finalizeLogin(completionBlock, LoginStatus.ChangePasswordRequired)
                    } else {
                        finalizeLogin(completionBlock)
                    }
                } else if (result is Result.Error) {
                    // The HTTP code is checked before the body, so a 401 gives WrongCredentials
                    // with no server message attached. Messageid 00008 gives InvalidConfirmCode
                    // with the message attached.
                    if (result.code == 401) {
                        completionBlock(LoginStatus.Failure, LoginError.WrongCredentials)
                    } else if ((result.error as? GenericResponse)?.messageID == "00008") {
                        val error = LoginError.InvalidConfirmCode
                        error.message = (result.error as? GenericResponse)?.errorMessage
                        completionBlock(LoginStatus.Failure, error)
                    } else {
                        completionBlock(LoginStatus.Failure, LoginError.Unknown)
                    }
                }
            }
        }
    }

    fun loginWithPin(pin: String, completionBlock: (LoginStatus, LoginError?) -> Unit) {
        // The PIN is compared only with the value stored on the device, and no request checks it.
        // With no PIN stored, userPin is null and cannot equal a String, so the result is always
        // InvalidPin.
        if (pin == userPin) {
            finalizeLogin(completionBlock)
        } else {
            completionBlock(LoginStatus.Failure, LoginError.InvalidPin)
        }
    }

    fun loginWithBiometrics(fragment: Fragment, completionBlock: (LoginStatus, LoginError?) -> Unit) {
        val promptInfo: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(fragment.getText(R.string.title_loginToYourAccount))
            .setNegativeButtonText(fragment.getText(R.string.button_title_cancel))
            .setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_STRONG or
                        BiometricManager.Authenticators.BIOMETRIC_WEAK)
            .build()

        val executor: Executor = ContextCompat.getMainExecutor(fragment.requireContext())
        // The callbacks already arrive on the main executor. Posting to the main looper runs the
        // login work after the callback has returned.
        val handler = Handler(Looper.getMainLooper())
        val biometricPrompt = BiometricPrompt(
            fragment,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    // A recognised biometric leads to the same user fetch as a PIN login, with the
                    // same result mapping.
                    handler.post { finalizeLogin(completionBlock) }
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Every error, including the user pressing the cancel button, reaches the
                    // caller as Failure with a null LoginError.
                    handler.post { completionBlock(LoginStatus.Failure, null) }
                }

                override fun onAuthenticationFailed() {
                    // A finger not recognised: the prompt stays open for another try, so nothing
                    // is reported yet.
                    super.onAuthenticationFailed()
                }
            })

        // Shows the prompt. The fragment must be attached, because requireContext above throws
        // otherwise.
        biometricPrompt.authenticate(promptInfo)
    }

    fun logoutRequest(completionBlock: (LoginStatus, LoginError?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = safeApiCall {
                ApiClient.userService().logout()
            }

            withContext(Dispatchers.Main) {
                if (result is Result.Success) {
                    // The caller hears Success before logout() clears keys and notifies the
                    // listener. On an Error result nothing local is cleared, and isSignedIn keeps
                    // its value.
                    completionBlock(LoginStatus.Success, null)
                    logout()
                } else if (result is Result.Error) {
                    completionBlock(LoginStatus.Failure, null)
                    println("Logout request error ${result.error}")
                }
            }
        }
    }

    fun logout(context: String? = null) {
        // Stored before isSignedIn changes, because the setter hands it to the listener.
        logoutContext = context
        KeyChain.delete("accessToken")
        KeyChain.delete("refreshToken")
        KeyChain.delete("email")
        KeyChain.delete("password")
        KeyChain.delete("userPin")
        // Set last, so the listener fires only after every key is deleted; it fires even if the
        // user was already signed out.
        isSignedIn = false
    }

    fun accessToken(): String? {
        return KeyChain.getString("accessToken")
    }

    fun hasUserAccessToken(): Boolean {
        // Both a missing value and an empty string count as no token; the password and PIN checks
        // below use the same rule.
        return !KeyChain.getString("accessToken").isNullOrEmpty()
    }

    fun hasUserPasswordSaved(): Boolean {
        return !KeyChain.getString("password").isNullOrEmpty()
    }

    val userEmail: String?
        get() = KeyChain.getString("email")

    val userPassword: String?
        get() = KeyChain.getString("password")

    fun hasUserPin(): Boolean {
        return !KeyChain.getString("userPin").isNullOrEmpty()
    }

    val userPin: String?
        get() = KeyChain.getString("userPin")

    fun saveUserPin(pin: String) {
        KeyChain.setString("userPin", pin)
    }

    fun deletePin() {
        KeyChain.setString("userPin", null)
    }

    fun canUseBiometricsAuth(): Boolean {
        // Answers true only for BIOMETRIC_SUCCESS. Any other status, or any exception such as
        // reading biometricManager before initialize, gives false.
        try {
            if (biometricManager.canAuthenticate(
                    BiometricManager.Authenticators.BIOMETRIC_STRONG or
                            BiometricManager.Authenticators.BIOMETRIC_WEAK
                ) == BiometricManager.BIOMETRIC_SUCCESS) {
                return true
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }
}
