/*
 * Robolectric tests of the account screen reached from the main menu: it shows the signed-in
 * admin's details, saves edits only after a phone code, refuses invalid fields, deletes the
 * account and logs out. settings clicks a menu row and launches whatever activity that click
 * started. accepts runs only the first login step against the backend. Every test starts from
 * account(), which signs in afresh and waits until the details have loaded, and enterCode waits
 * for the code dialog that saving opens.
 */
package pl.com.zalverio.go

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.com.zalverio.go.activities.MainActivity
import pl.com.zalverio.go.activities.SettingsActivity
import pl.com.zalverio.go.core.LoginStatus
import pl.com.zalverio.go.core.UserSession
import pl.com.zalverio.go.dialogs.AuthenticationCodeDialogFragment
import pl.com.zalverio.go.dialogs.ConfirmDialogFragment
import pl.com.zalverio.go.dialogs.InfoDialogFragment
import pl.com.zalverio.go.fragments.account.AccountFragment

/** Opens the main menu's row [title] and the settings screen it starts. */
fun AppRule.settings(main: MainActivity, title: Int): SettingsActivity {
    // The !! fails the test when no menu row has that title.
    menuRows(main)[main.getString(title)]!!.performClick()
    // next launches the activity the main screen last started, and the cast fails if it is not a
    // SettingsActivity.
    return next(main) as SettingsActivity
}

/** Whether the stand-in takes this e-mail and password (the first step of logging in). */
fun AppRule.accepts(email: String, password: String): Boolean {
    var status: LoginStatus? = null
    UserSession.requestAuthenticationCode(email, password) { s, _ -> status = s }
    // The callback sets status, and waitFor keeps the main looper running until it has.
    waitFor { status != null }
    return status == LoginStatus.Success
}

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @get:Rule
    val app = AppRule()

    /** The account screen of the signed-in admin, from the main menu, once it shows my details. */
    private fun account(): AccountFragment {
        val account = app.settings(app.signIn(), R.string.menu_title_account).find<AccountFragment>()!!
        // The fields fill in when the details reply arrives, so an empty name means the details
        // have not loaded yet.
        app.waitFor { account.requireView().text(R.id.nameEditText).isNotEmpty() }
        return account
    }

    private fun enterCode(account: AccountFragment, code: String) {
        lateinit var dialog: AuthenticationCodeDialogFragment
        // also stores the dialog while the lambda tests it for null, so dialog is set once waitFor
        // returns.
        app.waitFor { account.dialog<AuthenticationCodeDialogFragment>()?.also { dialog = it } != null }
        dialog.dialogView.type(R.id.codeEditText, code)
        dialog.dialogView.click(R.id.confirm_button)
    }

    @Test
    fun showsMyDetailsAndTheLogoClosesIt() {
        val view = account().requireView()
        assertEquals("Anna", view.text(R.id.nameEditText))
        assertEquals("Kowalska", view.text(R.id.surnameEditText))
        assertEquals("admin@example.com", view.text(R.id.emailEditText))
        assertEquals("500100100", view.text(R.id.phoneEditText))

        val settings = view.context as SettingsActivity
        settings.findViewById<View>(R.id.logoImageView).performClick()
        assertTrue(settings.isFinishing)

        // A second account screen is destroyed while its details request is still pending;
        // AppRule.after fails the test if the late reply made a background thread throw.
        app.held { app.close(app.settings(app.mainController.get(), R.string.menu_title_account)) } // left before my details come
    }

    @Test
    fun savingSendsACodeToThePhoneAndTheEditGoesWithIt() {
        val account = account()
        val view = account.requireView()
        view.type(R.id.nameEditText, "Ania")
        view.type(R.id.emailEditText, "ania@example.com")
        // Typed with spaces and no country prefix; the check after signing in again expects both
        // to be normalised.
        view.type(R.id.phoneEditText, "501 000 111")
        view.click(R.id.saveButton)
        enterCode(account, "1234")

        lateinit var info: InfoDialogFragment
        app.waitFor { account.dialog<InfoDialogFragment>()?.also { info = it } != null }
        assertEquals(account.getString(R.string.alert_title_userUpdatedLogout), info.dialogView.text(R.id.titleTextView))
        info.dialogView.click(R.id.confirmButton)
        // Confirming the info dialog ends the session at once.
        assertFalse(UserSession.isSignedIn)

        // Signing in with the new e-mail shows that the edit reached the backend.
        app.signIn("ania@example.com")
        assertEquals("Ania", UserSession.user!!.name)
        assertEquals("+48501000111", UserSession.user!!.phoneNumber)
    }

    @Test
    fun invalidFieldsAreRefusedBeforeACodeIsSent() {
        val account = account()
        val view = account.requireView()
        view.type(R.id.nameEditText, " ")
        view.type(R.id.emailEditText, "ania@")
        view.type(R.id.phoneEditText, "50100")
        view.click(R.id.saveButton)
        // runCatching swallows the timeout, because no code dialog should appear within 500 ms for
        // these fields.
        runCatching { app.waitFor(500) { account.dialog<AuthenticationCodeDialogFragment>() != null } }
        assertNull(account.dialog<AuthenticationCodeDialogFragment>())

        view.type(R.id.nameEditText, "Ania")
        view.type(R.id.emailEditText, "ania@example.com")
        view.type(R.id.phoneEditText, "501000111")
        view.click(R.id.saveButton)
        enterCode(account, "0000") // a wrong code: the edit is refused
        lateinit var info: InfoDialogFragment
        app.waitFor { account.dialog<InfoDialogFragment>()?.also { info = it } != null }
        assertEquals(account.getString(R.string.dialog_title_somethingWentWrong), info.dialogView.text(R.id.titleTextView))
        assertTrue(UserSession.isSignedIn)
    }

    @Test
    fun deletingMyAccountAfterTheConfirmLogsOut() {
        val account = account()
        account.requireView().click(R.id.deleteAccountButton)
        lateinit var confirm: ConfirmDialogFragment
        app.waitFor { account.dialog<ConfirmDialogFragment>()?.also { confirm = it } != null }
        // The confirm dialog names the user by name and surname, joined with a space.
        assertEquals("Anna Kowalska", confirm.dialogView.text(R.id.nameTextView))
        confirm.dialogView.click(R.id.confirmButton)

        app.waitFor { !UserSession.isSignedIn }
        assertTrue(account.requireActivity().isFinishing)
        // The deleted account's credentials no longer pass the first login step.
        assertFalse(app.accepts("admin@example.com", "Haslo123!"))
    }

    @Test
    fun theLogoutButtonLogsOut() {
        val account = account()
        account.requireView().click(R.id.logoutButton)
        // Checked straight after the click with no waitFor, so logout must take effect
        // synchronously.
        assertFalse(UserSession.isSignedIn)
        assertTrue(account.requireActivity().isFinishing)
    }
}
