/*
 * Robolectric tests of the users screens opened from settings: the users list, the user form and
 * its checks, sharing places with a user, and that user's permissions on one place. Screens are
 * reached by clicks, as a user would reach them. users() opens the list, form() clicks a named row
 * and returns the form then shown, and permissions() continues from a row of a form's shared list.
 * Lists are read through app.rows as maps from a row's title to its view, with a predicate over
 * that map naming the rows a step needs.
 */
package pl.com.zalverio.go

import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import pl.com.zalverio.go.fragments.users.userAssignObjects.UserAssignObjectsFragment
import pl.com.zalverio.go.fragments.users.userForm.UserFormFragment
import pl.com.zalverio.go.fragments.users.userObjectPermissions.UserObjectPermissionsFragment
import pl.com.zalverio.go.fragments.users.usersList.UsersFragment
import standin.Backend
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UsersTest {
    @get:Rule
    val app = AppRule()

    /**
     * Opens the settings entry titled R.string.title_users and returns the activity together with
     * the UsersFragment it shows.
     */
    private fun users(): Pair<FragmentActivity, UsersFragment> =
        app.settings(R.string.title_users).let { it to app.screen<UsersFragment>(it) }

    /**
     * Rows of the users list, keyed by the shown name and surname; by default the predicate asks
     * only for at least one row.
     */
    private fun users(activity: FragmentActivity, done: (Map<String, View>) -> Boolean = { it.isNotEmpty() }) =
        app.rows(app.screen<UsersFragment>(activity), R.id.recyclerView, done = done)

    /**
     * Asks for a list that contains name, clicks that row and returns the form then on screen;
     * getValue throws NoSuchElementException if name is absent.
     */
    private fun form(activity: FragmentActivity, name: String): UserFormFragment {
        users(activity) { name in it }.getValue(name).performClick()
        return app.screen(activity)
    }

    private fun shared(form: UserFormFragment, done: (Map<String, View>) -> Boolean) =
        app.rows(form, R.id.sharedObjectsRecyclerView, done = done)

    @Test
    fun theListShowsTheUsersAndOpensAnEmptyForm() {
        val (activity, list) = users()
        assertEquals(setOf("Anna Kowalska", "Jan Nowak", "Ewa Zielinska"), users(activity).keys)

        // The add button opens an empty form: a new-user title, the User role preselected, and the
        // shared-places section hidden.
        list.requireView().click(R.id.imageButton)
        val form = app.screen<UserFormFragment>(activity).requireView()
        assertEquals(activity.getString(R.string.title_newUser), form.text(R.id.titleFullName))
        assertEquals("User", form.text(R.id.roleButton))
        assertEquals(View.GONE, form.findViewById<View>(R.id.sharedObjectsLinearLayout).visibility)
    }

    @Test
    fun aNewUserIsCheckedThenSavedAndAnEmailInUseIsTold() {
        val (activity, list) = users()
        list.requireView().click(R.id.imageButton)
        val form = app.screen<UserFormFragment>(activity)
        val view = form.requireView()
        // Saving an empty form is refused: the name field gets the error border and the alert is
        // the password one.
        view.click(R.id.saveButton)
        assertTrue(view.findViewById<View>(R.id.nameEditText).isMarked(R.drawable.border_radius20_error))
        assertEquals(activity.getString(R.string.dialog_security_notValidPassword), app.alert(form))

        view.type(R.id.nameEditText, "Olga")
        view.type(R.id.surnameEditText, "Nowicka")
        view.type(R.id.emailEditText, "olga@example")
        view.type(R.id.passwordEditText, "Haslo789!")
        view.type(R.id.positionCompanyEditText, "Kierownik")
        view.type(R.id.phoneEditText, "501 502 503")
        view.click(R.id.saveButton)
        // The malformed e-mail is marked while the now filled name returns to the normal border,
        // so each save marks every field again.
        assertTrue(view.findViewById<View>(R.id.emailEditText).isMarked(R.drawable.border_radius20_error))
        assertTrue(view.findViewById<View>(R.id.nameEditText).isMarked(R.drawable.border_radius20_black3e))

        val password = view.findViewById<TextView>(R.id.passwordEditText)
        view.click(R.id.showPasswordButton)
        assertNull(password.transformationMethod)
        view.click(R.id.showPasswordButton)
        assertTrue(password.transformationMethod is PasswordTransformationMethod)

        view.click(R.id.roleButton)
        // Picks the first item of the role dialog, which the reopened form shows as Admin.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        view.type(R.id.emailEditText, "user@example.com")
        view.click(R.id.saveButton)
        // Backend.saveUser refuses with 12034 an e-mail another user already has, compared without
        // case; this one is Jan Nowak's, as the next test reads.
        assertEquals(activity.getString(R.string.alert_message_emailAlreadyExists), app.alert(form))

        view.type(R.id.emailEditText, "olga@example.com")
        view.click(R.id.saveButton)
        // The list joins name and surname, so reopening by "Olga Nowicka" proves the save went
        // through.
        val saved = form(activity, "Olga Nowicka").requireView()
        assertEquals("Admin", saved.text(R.id.roleButton))
        // The phone was typed as "501 502 503"; the picker drops the spaces and puts the country
        // code first: "+48" + "501502503".
        assertEquals("+48501502503", saved.findViewById<CountryCodePicker>(R.id.ccp).number)
    }

    @Test
    fun editingAUserSavesTheChangeAndAnAdminGetsNoNewUserHints() {
        val (activity, _) = users()
        val form = form(activity, "Jan Nowak")
        val view = form.requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.passwordLayout).visibility)
        assertEquals("user@example.com", view.text(R.id.emailEditText))
        assertEquals(setOf("Budowa Osiedle Zielone", "Magazyn Polnoc"), shared(form) { it.size == 2 }.keys)

        view.type(R.id.surnameEditText, "")
        view.click(R.id.saveButton)
        assertTrue(view.findViewById<View>(R.id.surnameEditText).isMarked(R.drawable.border_radius20_error))
        view.type(R.id.surnameEditText, "Nowakowski")
        view.click(R.id.saveButton)
        val again = form(activity, "Jan Nowakowski").requireView()
        app.held { again.click(R.id.saveButton); again.click(R.id.cancelButton) } // left before the answer

        val admin = form(activity, "Anna Kowalska").requireView()
        assertEquals("Admin", admin.text(R.id.roleButton))
        // An admin's form, like a new user's, hides the shared-places section.
        assertEquals(View.GONE, admin.findViewById<View>(R.id.sharedObjectsLinearLayout).visibility)
        // Gives any delayed hint popup 1.5 s to appear before checking that none with the new-user
        // text is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        val hint = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertFalse(hint != null && hint.isShowing && "Wpisz dane nowego" in texts(hint.contentView))
    }

    /**
     * All text under view, depth first: children are joined by spaces and a non-text view adds "",
     * so TextView "a", ImageView, TextView "b" gives "a  b".
     */
    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> view.children.joinToString(" ") { texts(it) }
        else -> ""
    }

    @Test
    fun aUserIsDeletedAfterTheConfirmDialog() {
        val (activity, _) = users()
        val form = form(activity, "Ewa Zielinska")
        form.requireView().click(R.id.deleteUserButton)
        app.confirm(form)
        assertFalse("Ewa Zielinska" in users(activity) { it.size == 2 }.keys)
    }

    @Test
    fun assignedObjectsShowInTheUsersForm() {
        val (activity, _) = users()
        val form = form(activity, "Ewa Zielinska")
        shared(form) { it.size == 1 }
        form.requireView().click(R.id.addObjectToUserButton)
        val assign = app.screen<UserAssignObjectsFragment>(activity)
        val rows = app.rows(assign, R.id.recyclerView) { rows -> rows.size == 3 && switch(rows, "Budowa Osiedle Zielone").isChecked }
        assertFalse(switch(rows, "Biuro Centrum").isChecked)
        switch(rows, "Biuro Centrum").performClick()
        // Switched on and off again, a place that was never shared is removed too, which is no error.
        switch(rows, "Magazyn Polnoc").performClick()
        switch(rows, "Magazyn Polnoc").performClick()
        // A save whose assignment fails is told, though the removal after it goes through, and can be
        // tried again.
        val places = Backend::class.java.getDeclaredField("places").apply { isAccessible = true }.get(app.backend) as MutableList<Any>
        // Backend.dispatch is synchronized on the same instance, so no request sees the list
        // mid-change.
        val office = synchronized(app.backend) { places.removeAt(2) }
        assign.requireView().click(R.id.saveButton)
        // Without the third place, linking it ends in 404 from Backend.place(int), and the assign
        // screen shows the generic error.
        assertEquals(activity.getString(R.string.dialog_title_somethingWentWrong), app.alert(assign))
        // Once the place is back, the same save succeeds.
        synchronized(app.backend) { places.add(office) }
        assign.requireView().click(R.id.saveButton)
        val again = app.screen<UserFormFragment>(activity)
        // Biuro Centrum is now shared, and Magazyn Polnoc, switched on and off, is not.
        assertEquals(setOf("Budowa Osiedle Zielone", "Biuro Centrum"), shared(again) { it.size == 2 }.keys)

        again.requireView().click(R.id.addObjectToUserButton)
        val last = app.screen<UserAssignObjectsFragment>(activity)
        val magazyn = switch(app.rows(last, R.id.recyclerView) { it.size == 3 }, "Magazyn Polnoc")
        app.held { magazyn.performClick(); last.requireView().click(R.id.saveButton); last.requireView().click(R.id.cancelButton) } // left before the answer
    }

    /**
     * The on/off switch of the row titled title; an absent title throws NoSuchElementException
     * from getValue.
     */
    private fun switch(rows: Map<String, View>, title: String) = rows.getValue(title).findViewById<CompoundButton>(R.id.objectSwitch)

    /**
     * Opens the permissions of place from the form's shared list and returns that screen together
     * with its rows, requested once all ten rows are there and live video is on.
     */
    private fun permissions(activity: FragmentActivity, form: UserFormFragment, place: String): Pair<UserObjectPermissionsFragment, Map<String, View>> {
        shared(form) { place in it }.getValue(place).performClick()
        val screen = app.screen<UserObjectPermissionsFragment>(activity)
        val live = activity.getString(R.string.title_permissions_live)
        return screen to app.rows(screen, R.id.recyclerView) { it.size == 10 && switch(it, live).isChecked }
    }

    @Test
    fun permissionsAreSavedOnlyWithVideoAndTheUserCanBeRemovedFromTheObject() {
        val (activity, _) = users()
        val (screen, rows) = permissions(activity, form(activity, "Jan Nowak"), "Magazyn Polnoc")
        // Row keys are the rows' textView texts, so each row's own text finds its switch again.
        val on = rows.filterValues { switch(rows, it.text(R.id.textView)).isChecked }.keys
        assertEquals(setOf(activity.getString(R.string.title_permissions_live), activity.getString(R.string.title_permissions_comparison)), on)

        // Saving without live video brings up the everyUserShouldHaveVideoPerm alert;
        // Backend.assign likewise starts every shared place with live (5).
        switch(rows, activity.getString(R.string.title_permissions_live)).performClick()
        screen.requireView().click(R.id.saveButton)
        assertEquals(activity.getString(R.string.dialog_title_everyUserShouldHaveVideoPerm), app.alert(screen))
        switch(rows, activity.getString(R.string.title_permissions_live)).performClick()
        switch(rows, activity.getString(R.string.title_permissions_ptz)).performClick()
        screen.requireView().click(R.id.saveButton)

        // Saving returns to the form; reopening the place shows whether PTZ was stored.
        val (again, saved) = permissions(activity, app.screen(activity), "Magazyn Polnoc")
        assertTrue(switch(saved, activity.getString(R.string.title_permissions_ptz)).isChecked)
        // Confirming deletes the user-place link in the backend, so the form keeps one shared
        // place.
        again.requireView().click(R.id.deleteUserButton)
        app.confirm(again)
        val form = app.screen<UserFormFragment>(activity)
        assertEquals(setOf("Budowa Osiedle Zielone"), shared(form) { it.size == 1 }.keys)
        val (last, _) = permissions(activity, form, "Budowa Osiedle Zielone")
        app.held { last.requireView().click(R.id.saveButton); last.requireView().click(R.id.cancelButton) } // left before the answer
    }
}
