/*
 * Drives sign-in end to end: e-mail and password, the code, a first PIN, the PIN pad and
 * biometrics after a sign-out, password reset, changing the API address, demo registration, and
 * token refresh. Helpers chain the dialogs that each step opens, waiting for every DialogFragment
 * before typing into its view and clicking its button. Messages are read from the
 * InfoDialogFragment, which is dismissed before the next step. Several steps run inside app.held,
 * where the screen or dialog goes away before its answer arrives. The last test points the API
 * client at a local HttpServer that answers every call with 401.
 */
package pl.com.zalverio.go

import android.hardware.biometrics.BiometricManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView
import android.os.SystemClock
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import pl.com.zalverio.go.activities.LoginActivity
import pl.com.zalverio.go.activities.MainActivity
import pl.com.zalverio.go.activities.WelcomeActivity
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.ApiUrlProvider
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.core.KeyChain
import pl.com.zalverio.go.core.UserSession
import pl.com.zalverio.go.dialogs.AuthenticationCodeDialogFragment
import pl.com.zalverio.go.dialogs.ChangeUrlDialogFragment
import pl.com.zalverio.go.dialogs.ForgotPasswordDialogFragment
import pl.com.zalverio.go.dialogs.InfoDialogFragment
import pl.com.zalverio.go.dialogs.demoRegistration.DemoRegistrationDialogFragment
import pl.com.zalverio.go.dialogs.securitySettings.AssignPinDialogFragment
import pl.com.zalverio.go.dialogs.webView.WebViewDialogFragment
import pl.com.zalverio.go.fragments.login.LoginFragment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val app = AppRule()

    /**
     * The cast requires the first activity that the app starts to be LoginActivity.
     */
    private fun loginScreen(): LoginFragment = (app.start() as LoginActivity).find<LoginFragment>()!!

    private fun alert(fragment: LoginFragment): String {
        lateinit var info: InfoDialogFragment
        app.waitFor { fragment.dialog<InfoDialogFragment>()?.also { info = it } != null }
        // Returns the message text once the info dialog exists.
        return info.dialogView.text(R.id.nameTextView)
    }

    private fun requestCode(login: LoginFragment, email: String, password: String) {
        login.requireView().type(R.id.emailEditText, email)
        login.requireView().type(R.id.passwordEditText, password)
        login.requireView().click(R.id.loginButton)
    }

    private fun enterCode(login: LoginFragment, code: String) {
        lateinit var dialog: AuthenticationCodeDialogFragment
        app.waitFor { login.dialog<AuthenticationCodeDialogFragment>()?.also { dialog = it } != null }
        dialog.dialogView.type(R.id.codeEditText, code)
        dialog.dialogView.click(R.id.confirm_button)
    }

    /** E-mail, password, code and a first PIN, as a new user does; returns the screen that follows. */
    private fun logIn(login: LoginFragment): WelcomeActivity {
        // The wrong-input test below changes the password to wrong and the code to 0000 to get the
        // refusals instead.
        requestCode(login, "admin@example.com", "Haslo123!")
        enterCode(login, "1234")
        lateinit var pin: AssignPinDialogFragment
        app.waitFor { login.dialog<AssignPinDialogFragment>()?.also { pin = it } != null }
        val pinView = pin.dialogView
        // The same PIN goes into both the new and the confirm entries, each a separate view with
        // its own entryEditText.
        pinView.findViewById<android.view.View>(R.id.newPinEntryView).type(R.id.entryEditText, "2468")
        pinView.findViewById<android.view.View>(R.id.confirmPinEntryView).type(R.id.entryEditText, "2468")
        pinView.click(R.id.confirm_button)
        // The activity started after the PIN is confirmed must be WelcomeActivity, or the cast
        // throws.
        return app.next(login.requireActivity()) as WelcomeActivity
    }

    @Test
    fun passwordCodeAndFirstPinSignTheUserInAndWelcomeThem() {
        val welcome = logIn(loginScreen())

        assertTrue(UserSession.isSignedIn)
        // The PIN is kept in UserSession, which the pad checks when the user signs in again.
        assertEquals("2468", UserSession.userPin)
        assertTrue(welcome.findViewById<android.widget.TextView>(R.id.titleTextView).text.endsWith("Anna"))
        // The welcome screen finishes on its own within the 4000 ms wait.
        app.waitFor(4000) { welcome.isFinishing }
    }

    @Test
    fun wrongCredentialsCodeAndEmptyFieldsShowTheAppsMessages() {
        val login = loginScreen()
        // With every field empty, the e-mail check is the one reported.
        login.requireView().click(R.id.loginButton)
        assertEquals(login.getString(R.string.alert_message_emailShouldBeFilled), alert(login))
        // Each alert is dismissed before the next step so that alert() finds the new dialog and
        // not the one still open.
        login.dialog<InfoDialogFragment>()!!.dismissNow()

        requestCode(login, "admin@example.com", "wrong")
        assertEquals(login.getString(R.string.alert_message_wrongCredentials), alert(login))
        login.dialog<InfoDialogFragment>()!!.dismissNow()

        requestCode(login, "admin@example.com", "Haslo123!")
        enterCode(login, "0000")
        assertEquals(login.getString(R.string.alert_message_invalidCode), alert(login))
        assertFalse(UserSession.isSignedIn)
    }

    /** Signs in, then leaves the app long enough to be signed out; returns the login screen that opens. */
    private fun signInAndTimeOut(biometrics: Boolean = true): LoginFragment {
        logIn(loginScreen()).finish()
        // Biometric availability is set on the shadow BiometricManager before MainActivity
        // launches, so the login screen that follows sees it.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(biometrics)
        UserSession.isSignedIn = false // as SGUGOApplication does after ten minutes in the background
        val main = app.launch(MainActivity::class.java).get()
        // MainActivity starts LoginActivity for a signed-out session, and the login fragment of
        // that activity is returned.
        return (app.next(main) as LoginActivity).find<LoginFragment>()!!
    }

    @Test
    fun theSavedPinSignsInAgainAndAWrongOneIsRefused() {
        val login = signInAndTimeOut(biometrics = false)
        val pad = login.requireView().findViewById<android.view.View>(R.id.numberPadView)

        // Four ones are a wrong PIN; the pad submits after the fourth digit with no confirm click.
        listOf(R.id.button1, R.id.button1, R.id.button1, R.id.button1).forEach { pad.click(it) }
        assertEquals(login.getString(R.string.alert_message_wrongPin), alert(login))
        login.dialog<InfoDialogFragment>()!!.dismissNow()

        // 2, 4, 6, 8 is the PIN that logIn assigned.
        listOf(R.id.button2, R.id.button4, R.id.button6, R.id.button8).forEach { pad.click(it) }
        app.waitFor { UserSession.isSignedIn }
        assertEquals(WelcomeActivity::class.java.name, shadowOf(login.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test
    fun biometricsSignInAgain() {
        val login = signInAndTimeOut()

        // The call is retried through runCatching until it stops throwing, which happens once a
        // prompt session exists.
        app.waitFor { runCatching { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() }.isSuccess }
        app.waitFor { UserSession.isSignedIn }
        assertEquals(WelcomeActivity::class.java.name, shadowOf(login.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test
    fun forgotPasswordSendsTheResetOrTellsOfAWrongEmail() {
        val login = loginScreen()
        fun reset(email: String): String {
            login.requireView().click(R.id.forgotPasswordButton)
            lateinit var dialog: ForgotPasswordDialogFragment
            app.waitFor { login.dialog<ForgotPasswordDialogFragment>()?.also { dialog = it } != null }
            dialog.dialogView.type(R.id.emailEditText, email)
            dialog.dialogView.click(R.id.confirm_button)
            return alert(login).also { login.dialog<InfoDialogFragment>()!!.dismissNow() }
        }

        // An unknown e-mail gets the wrong-e-mail alert, and a known one the message that the
        // reset was sent.
        assertEquals(login.getString(R.string.alert_message_wrongEmail), reset("nobody@example.com"))
        assertEquals(login.getString(R.string.alert_message_emailForResetingWasSent), reset("user@example.com"))

        app.held { // the login screen left before the answer
            login.requireView().click(R.id.forgotPasswordButton)
            app.waitFor { login.dialog<ForgotPasswordDialogFragment>()?.dialog != null }
            login.dialog<ForgotPasswordDialogFragment>()!!.dialogView.run { type(R.id.emailEditText, "user@example.com"); click(R.id.confirm_button) }
            app.close(login.requireActivity())
        }
    }

    @Test
    fun holdingTheLogoChangesTheApiAddress() {
        val login = loginScreen()
        val logo = login.requireView().findViewById<android.view.View>(R.id.imageView)
        fun hold(): ChangeUrlDialogFragment {
            // Events use the real uptime for their down time, and the looper is idled 5000 ms
            // between down and up to make the long press.
            val now = SystemClock.uptimeMillis()
            logo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5000))
            logo.dispatchTouchEvent(MotionEvent.obtain(now, now + 5000, MotionEvent.ACTION_UP, 0f, 0f, 0))
            lateinit var dialog: ChangeUrlDialogFragment
            app.waitFor { login.dialog<ChangeUrlDialogFragment>()?.also { dialog = it }?.dialog?.isShowing == true }
            return dialog
        }
        // The backend's own address without its trailing slash, with the loopback IP written as a
        // host name, so the new value differs from the current one.
        val address = app.backend.url().removeSuffix("/").replace("127.0.0.1", "localhost")
        hold().dialogView.apply { type(R.id.urlEditText, address) }.click(R.id.confirm_button)

        // The confirmed address is stored with exactly one trailing slash, both in ApiUrlProvider
        // and in KeyChain under changedApiUrl.
        assertEquals("$address/", ApiUrlProvider.url)
        assertEquals("$address/", KeyChain.getString("changedApiUrl"))
        // Confirmed unchanged, the prefilled address keeps its one slash.
        hold().dialogView.click(R.id.confirm_button)
        assertEquals("$address/", ApiUrlProvider.url)
        // A code request still succeeds after the change, so the new address reaches the same
        // backend.
        requestCode(login, "admin@example.com", "Haslo123!")
        app.waitFor { login.dialog<AuthenticationCodeDialogFragment>() != null }
    }

    /** Opens demo registration and fills it in, consent ticked. */
    private fun demoRegistration(login: LoginFragment, name: String, email: String, phone: String): DemoRegistrationDialogFragment {
        login.requireView().click(R.id.demoRegistrationButton)
        lateinit var demo: DemoRegistrationDialogFragment
        app.waitFor { login.dialog<DemoRegistrationDialogFragment>()?.also { demo = it } != null }
        demo.dialogView.type(R.id.nameEditText, name)
        demo.dialogView.type(R.id.emailEditText, email)
        demo.dialogView.type(R.id.phoneEditText, phone)
        demo.dialogView.type(R.id.passwordEditText, "Haslo456!")
        demo.dialogView.click(R.id.checkbox)
        return demo
    }

    @Test
    fun demoRegistrationAsksForACodeThenRegistersAUserWhoCanLogIn() {
        val login = loginScreen()
        val demo = demoRegistration(login, "Ola", "ola@example.com", "501502503")
        val consent = demo.dialogView.findViewById<TextView>(R.id.privacyText)
        (consent.text as Spanned).getSpans(0, consent.text.length, ClickableSpan::class.java).single().onClick(consent)
        app.waitFor { demo.dialog<WebViewDialogFragment>() != null }
        // Dismissed so that the save click goes to the registration dialog itself.
        demo.dialog<WebViewDialogFragment>()!!.dismissNow()
        demo.dialogView.click(R.id.saveButton)
        lateinit var code: AuthenticationCodeDialogFragment
        app.waitFor { demo.dialog<AuthenticationCodeDialogFragment>()?.also { code = it } != null }
        // REGISTRATION_CODE is the code the backend accepts for completing a registration.
        code.dialogView.type(R.id.codeEditText, standin.Backend.REGISTRATION_CODE)
        code.dialogView.click(R.id.confirm_button)
        app.waitFor { ShadowToast.getTextOfLatestToast() == login.getString(R.string.title_successfulRegistration) }

        // A code dialog for the new e-mail and password shows that the registered user can log in.
        requestCode(login, "ola@example.com", "Haslo456!")
        app.waitFor { login.dialog<AuthenticationCodeDialogFragment>() != null }
    }

    @Test
    fun demoRegistrationTellsOfAnEmailInUse() {
        val login = loginScreen()
        // An e-mail that already belongs to a user gets the e-mail-in-use toast.
        demoRegistration(login, "Anna", "admin@example.com", "501502504").dialogView.click(R.id.saveButton)

        app.waitFor { ShadowToast.getTextOfLatestToast() == login.getString(R.string.alert_message_emailAlreadyExists) }

        val closed = demoRegistration(login, "Anna", "admin@example.com", "501502504")
        app.held { closed.dialogView.click(R.id.saveButton); closed.dialogView.click(R.id.closeButton) } // before the answer
    }

    /** The app's my-details call, off the main thread as the app makes it. */
    private fun myDetails(): Result<*> {
        // safeApiCall wraps the call in a Result; runBlocking is reached only after isCompleted,
        // so await just collects the finished value.
        val call = CoroutineScope(Dispatchers.IO).async { safeApiCall { ApiClient.userService().me() } }
        app.waitFor { call.isCompleted }
        return runBlocking { call.await() }
    }

    @Test
    fun anExpiredTokenIsRefreshedAndAnEndedSessionLogsOut() {
        logIn(loginScreen()).finish()
        val main = app.launch(MainActivity::class.java).get()
        val token = KeyChain.getString("accessToken")
        // With access tokens expired, the call still succeeds through a refresh, after which
        // KeyChain holds a different token.
        app.backend.expireAccessTokens()

        assertTrue(myDetails() is Result.Success)
        assertNotEquals(token, KeyChain.getString("accessToken"))

        // With the session ended as well, the refresh fails: the session-expired dialog appears
        // and the stored access token is removed.
        app.backend.expireSessions()
        myDetails()
        lateinit var info: InfoDialogFragment
        app.waitFor { main.find<InfoDialogFragment>()?.also { info = it } != null }
        assertEquals(main.getString(R.string.alert_message_sessionExpired), info.dialogView.text(R.id.nameTextView))
        assertNull(KeyChain.getString("accessToken"))
        info.dialogView.click(R.id.confirmButton)
        // Confirming the dialog opens the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // A server that answers every call, the refresh too, with a bare 401: the first answer comes back.
        val refusing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Every path answers 401 with a length of -1, meaning no body, and closes the
            // exchange.
            createContext("/") { it.sendResponseHeaders(401, -1); it.close() }
            start()
        }
        // Port 0 let the system choose a free port, which is read back here; clearServices drops
        // the services built for the old address, so the next call uses this one.
        ApiUrlProvider.url = "http://127.0.0.1:${refusing.address.port}/"
        ApiClient.clearServices()
        // Result.Error compares by value: the status 401 from the first answer and a null body.
        assertEquals(Result.Error(401, null), myDetails())
        refusing.stop(0)
    }
}
