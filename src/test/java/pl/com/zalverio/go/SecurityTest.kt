/*
 * Robolectric tests of the security settings screen and its dialogs: assigning a PIN, changing it,
 * recovering it through the forgot-PIN flow, and changing the password. Each test signs in,
 * reaches SecurityFragment from the main menu through security(), opens a dialog by tapping a row
 * found by its title, and fills fields with the type, pin and click helpers. Results are read both
 * from dialog texts and from UserSession, which holds the PIN and the signed-in state. The last
 * test only has to finish without an exception when the password dialog closes while its request
 * is pending.
 */
package pl.com.zalverio.go

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.com.zalverio.go.core.UserSession
import pl.com.zalverio.go.dialogs.InfoDialogFragment
import pl.com.zalverio.go.dialogs.securitySettings.AssignPinDialogFragment
import pl.com.zalverio.go.dialogs.securitySettings.ChangePasswordDialogFragment
import pl.com.zalverio.go.dialogs.securitySettings.ChangePinDialogFragment
import pl.com.zalverio.go.dialogs.securitySettings.ForgotPinDialogFragment
import pl.com.zalverio.go.fragments.security.SecurityFragment

@RunWith(RobolectricTestRunner::class)
class SecurityTest {
    @get:Rule
    val app = AppRule()

    /** The security screen of the signed-in admin (PIN 2468, or none), from the main menu. */
    private fun security(pin: Boolean = true): SecurityFragment {
        val main = app.signIn()
        // Deleting the PIN after sign-in makes the screen offer Assign PIN in place of the PIN
        // rows that need an existing PIN.
        if (!pin) UserSession.deletePin()
        return app.settings(main, R.string.menu_title_security).find<SecurityFragment>()!!
    }

    /** The screen's rows by title. */
    private fun rows(security: SecurityFragment): Map<String, View> {
        val list = security.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The list is measured and laid out by hand so that its rows exist as child views before
        // they are read; the 1000 by 4000 bounds leave room for every row.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        // Rows are keyed by their title text; associateBy keeps only the last of two rows with the
        // same title.
        return (0 until list.childCount).map { list.getChildAt(it) }.associateBy { it.text(R.id.textView) }
    }

    /**
     * Waits for the info dialog that find returns, reads its message from nameTextView, and
     * dismisses it at once so the next step can raise a new one.
     */
    private fun info(find: () -> InfoDialogFragment?): String {
        lateinit var info: InfoDialogFragment
        app.waitFor { find()?.also { info = it } != null }
        return info.dialogView.text(R.id.nameTextView).also { info.dismissNow() }
    }

    /** Taps the row [title] and returns the dialog it opens. */
    private inline fun <reified T : androidx.fragment.app.DialogFragment> open(security: SecurityFragment, title: Int): T {
        rows(security)[security.getString(title)]!!.performClick()
        lateinit var dialog: T
        app.waitFor { security.dialog<T>()?.also { dialog = it }?.dialog != null }
        return dialog
    }

    /**
     * Each PIN entry view holds its own entryEditText, so the entry view is found first and the
     * text is typed into its field.
     */
    private fun View.pin(entry: Int, pin: String) = findViewById<View>(entry).type(R.id.entryEditText, pin)

    /** Types [pin] in the change-PIN dialog and confirms; returns the prompt that follows. */
    private fun ChangePinDialogFragment.enter(pin: String): String {
        dialogView.pin(R.id.pinEntryView, pin)
        dialogView.click(R.id.confirm_button)
        // The description tells which step the dialog is on, so the tests compare it with the
        // prompt strings.
        return dialogView.text(R.id.description)
    }

    @Test
    fun assignAPinTwiceTheSame() {
        val security = security(pin = false)
        // Without a PIN, the screen lists exactly Assign PIN and Change Password, in that order.
        assertEquals(listOf(R.string.title_assignPin, R.string.title_changePassword).map(security::getString), rows(security).keys.toList())
        val dialog = open<AssignPinDialogFragment>(security, R.string.title_assignPin)

        dialog.dialogView.pin(R.id.newPinEntryView, "1357")
        // A confirmation that differs leaves UserSession.userPin null; retyping only the
        // confirmation then assigns 1357.
        dialog.dialogView.pin(R.id.confirmPinEntryView, "1358")
        dialog.dialogView.click(R.id.confirm_button)
        assertNull(UserSession.userPin)
        dialog.dialogView.pin(R.id.confirmPinEntryView, "1357")
        dialog.dialogView.click(R.id.confirm_button)
        lateinit var done: InfoDialogFragment
        // The success dialog is found through the assign dialog; confirming it returns to the
        // screen, which now offers Change PIN.
        app.waitFor { dialog.dialog<InfoDialogFragment>()?.also { done = it } != null }
        done.dialogView.click(R.id.confirmButton)

        assertEquals("1357", UserSession.userPin)
        assertTrue(rows(security).containsKey(security.getString(R.string.title_changePin)))
    }

    @Test
    fun changeThePinAfterTheOldOne() {
        val security = security()
        val dialog = open<ChangePinDialogFragment>(security, R.string.title_changePin)
        val oldPin = security.getString(R.string.dialog_security_currentPin)
        val newPin = security.getString(R.string.dialog_security_enterNewPin)

        // Trace with the stored PIN 2468: 1111 keeps asking for the current PIN, 2468 moves on to
        // the new-PIN prompt, 13 is refused and the prompt stays, and 1357 is saved and confirmed
        // by an info dialog.
        assertEquals(oldPin, dialog.enter("1111"))
        assertEquals(newPin, dialog.enter("2468"))
        assertEquals(newPin, dialog.enter("13"))
        assertEquals("2468", UserSession.userPin)
        dialog.enter("1357")
        // The confirmation is looked up on the activity, not among the change dialog's children.
        assertEquals(security.getString(R.string.alert_pinChanged), info { security.requireActivity().find<InfoDialogFragment>() })
        assertEquals("1357", UserSession.userPin)
    }

    @Test
    fun forgotPinTakesTheSavedEmailAndPassword() {
        val security = security()
        val dialog = open<ForgotPinDialogFragment>(security, R.string.title_forgotPin)
        // A wrong password brings the data-don't-match message. The right one opens a change-PIN
        // dialog on the activity, where 1357 is stored without the old PIN being asked for.
        dialog.dialogView.type(R.id.emailEditText, "admin@example.com")
        dialog.dialogView.type(R.id.confirmPasswordEditText, "Haslo123?")
        dialog.dialogView.click(R.id.confirm_button)
        assertEquals(security.getString(R.string.dialog_security_dataDontMatch), info { dialog.dialog<InfoDialogFragment>() })

        dialog.dialogView.type(R.id.confirmPasswordEditText, "Haslo123!")
        dialog.dialogView.click(R.id.confirm_button)
        lateinit var change: ChangePinDialogFragment
        app.waitFor { security.requireActivity().find<ChangePinDialogFragment>()?.also { change = it }?.dialog != null }
        change.enter("1357")
        assertEquals("1357", UserSession.userPin)
    }

    @Test
    fun changeThePasswordByItsRules() {
        val security = security()
        val dialog = open<ChangePasswordDialogFragment>(security, R.string.title_changePassword)
        // Fills all three password fields and confirms; repeat defaults to the new password, so
        // only the mismatch case passes it.
        fun change(old: String, new: String, repeat: String = new) {
            dialog.dialogView.type(R.id.currentPasswordEditText, old)
            dialog.dialogView.type(R.id.newPasswordEditText, new)
            dialog.dialogView.type(R.id.confirmPasswordEditText, repeat)
            dialog.dialogView.click(R.id.confirm_button)
        }

        change("Haslo123?", "NoweHaslo1")
        // A wrong current password and a differing repeat each bring their own message, read and
        // dismissed by info.
        assertEquals(security.getString(R.string.dialog_security_currentPasswordNotCorrect), info { dialog.dialog<InfoDialogFragment>() })
        change("Haslo123!", "NoweHaslo1", "NoweHaslo2")
        assertEquals(security.getString(R.string.dialog_security_differentPasswords), info { dialog.dialog<InfoDialogFragment>() })
        // Each candidate is refused: Nowe1 is short, nowehaslo1 has no capital, NOWEHASLO1 has no
        // lower case, and NoweHaslo has no digit, while NoweHaslo1 passes.
        for (weak in listOf("Nowe1", "nowehaslo1", "NOWEHASLO1", "NoweHaslo")) {
            change("Haslo123!", weak)
            assertEquals(security.getString(R.string.dialog_security_notValidPassword), info { dialog.dialog<InfoDialogFragment>() })
        }
        change("Haslo123!", "NoweHaslo1")
        lateinit var done: InfoDialogFragment
        app.waitFor { dialog.dialog<InfoDialogFragment>()?.also { done = it } != null }
        // Confirming the success dialog signs the user out and finishes the activity; afterwards
        // only the new password is accepted.
        assertEquals(security.getString(R.string.dialog_security_passwordChangedCommunicate), done.dialogView.text(R.id.nameTextView))
        done.dialogView.click(R.id.confirmButton)

        assertFalse(UserSession.isSignedIn)
        assertTrue(security.requireActivity().isFinishing)
        assertFalse(app.accepts("admin@example.com", "Haslo123!"))
        assertTrue(app.accepts("admin@example.com", "NoweHaslo1"))
    }

    @Test
    fun thePasswordDialogClosedBeforeTheChangeIsDoneLeavesNoCrash() {
        val dialog = open<ChangePasswordDialogFragment>(security(), R.string.title_changePassword)
        Thread.sleep(1000) // my id, which the change needs, comes
        // Inside app.held, the change is submitted and the dialog closed straight after; the test
        // passes if nothing throws.
        app.held {
            dialog.dialogView.type(R.id.currentPasswordEditText, "Haslo123!")
            dialog.dialogView.type(R.id.newPasswordEditText, "NoweHaslo1")
            dialog.dialogView.type(R.id.confirmPasswordEditText, "NoweHaslo1")
            dialog.dialogView.click(R.id.confirm_button)
            dialog.dialogView.click(R.id.closeButton)
        }
    }
}
