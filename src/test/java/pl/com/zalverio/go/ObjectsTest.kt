/*
 * Robolectric tests that drive the objects screens end to end: the objects list, an object's
 * details with its users and workers, the worker form and the rename form. Each test reaches a
 * screen through the shared AppRule, clicks and types into its views, then polls with waitFor
 * until the asynchronous reply shows on screen. The private helpers chain together: objects gives
 * list rows keyed by their name text, details opens one row and waits until the details screen
 * shows that name, and workers reads the rows of that screen's worker list. Tests that change data
 * open the details again after each save, so later steps read what the backend now holds.
 */
package pl.com.zalverio.go

import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.ApiUrlProvider
import pl.com.zalverio.go.fragments.menuObjects.editObjectName.EditObjectNameFragment
import pl.com.zalverio.go.fragments.menuObjects.objectDetails.ObjectDetailsFragment
import pl.com.zalverio.go.fragments.menuObjects.objectsList.ObjectsListFragment
import pl.com.zalverio.go.fragments.menuObjects.workerForm.WorkerFormFragment

@RunWith(RobolectricTestRunner::class)
class ObjectsTest {
    @get:Rule
    val app = AppRule()

    /**
     * The default done waits for exactly three rows, the number of objects the signed-in user has
     * in these tests; callers that expect a changed list pass their own check.
     */
    private fun objects(activity: FragmentActivity, done: (Map<String, View>) -> Boolean = { it.size == 3 }) =
        app.rows(app.screen<ObjectsListFragment>(activity), R.id.recyclerView, R.id.nameTextView, done)

    private fun details(name: String): Pair<FragmentActivity, ObjectDetailsFragment> {
        val activity = app.settings(R.string.title_objects)
        // getValue throws NoSuchElementException when no row carries that name, so a missing
        // object fails here and not at a later assertion.
        objects(activity).getValue(name).performClick()
        return activity to details(activity, name)
    }

    /**
     * The wait on the name text makes this return only once the screen shows the requested
     * object's data, which matters after a rename or a reload.
     */
    private fun details(activity: FragmentActivity, name: String) = app.screen<ObjectDetailsFragment>(activity).also { screen ->
        app.waitFor { screen.requireView().text(R.id.objectNameTextView) == name }
    }

    private fun workers(details: ObjectDetailsFragment, done: (Map<String, View>) -> Boolean) =
        app.rows(details, R.id.workersRecyclerView, done = done)

    @Test
    fun theListShowsTheUsersObjects() {
        val rows = objects(app.settings(R.string.title_objects))
        assertEquals(setOf("Budowa Osiedle Zielone", "Magazyn Polnoc", "Biuro Centrum"), rows.keys)
        assertEquals("ul. Portowa 5, 80-001 Gdansk", rows.getValue("Magazyn Polnoc").text(R.id.addressTextView))
    }

    @Test
    fun detailsShowTheNameUsersAndWorkers() {
        val (activity, screen) = details("Magazyn Polnoc")
        val view = screen.requireView()
        assertEquals("ID: 2", view.text(R.id.idTextView))
        assertEquals("ul. Portowa 5, 80-001 Gdansk", view.text(R.id.addressTextView))
        assertEquals(setOf("Jan Nowak"), app.rows(screen, R.id.usersRecyclerView, R.id.fullNameTextView).keys)
        assertEquals(setOf("Marek Lewandowski", "Olga Wojcik"), workers(screen) { it.size == 2 }.keys)

        view.click(R.id.backButton)
        val again = objects(activity).getValue("Biuro Centrum")
        // Clearing the services after the URL change makes the next click reach the unreachable
        // address, which the toast wait below depends on.
        ApiUrlProvider.url = "http://127.0.0.1:1/" // no network
        ApiClient.clearServices()
        again.performClick()
        app.waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.dialog_title_somethingWentWrong) }
        // Even when loading fails, the progress bar must end up hidden.
        assertEquals(View.GONE, app.screen<ObjectDetailsFragment>(activity).requireView().findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun aWorkerIsCheckedAddedEditedAndDeleted() {
        val (activity, screen) = details("Biuro Centrum")
        screen.requireView().click(R.id.addWorkerImageButton)
        val form = app.screen<WorkerFormFragment>(activity).requireView()
        assertEquals(activity.getString(R.string.title_newWorker), form.text(R.id.workerNameTextView))
        assertEquals(View.GONE, form.findViewById<View>(R.id.deletUserFromObjectButton).visibility)
        form.type(R.id.nameEditText, "Tomasz")
        form.type(R.id.surnameEditText, "Mazur")
        form.type(R.id.positionCompanyEditText, "Portier")
        // This address has no top-level domain and the phone number has only three digits, so both
        // must be refused while the name is accepted.
        form.type(R.id.emailEditText, "tomasz@example")
        form.type(R.id.phoneEditText, "123")
        form.click(R.id.saveButton)
        // A refused field gets the error border; the valid name keeps the normal border.
        assertTrue(form.findViewById<View>(R.id.emailEditText).isMarked(R.drawable.border_radius20_error))
        assertTrue(form.findViewById<View>(R.id.phoneEditText).isMarked(R.drawable.border_radius20_error))
        assertTrue(form.findViewById<View>(R.id.nameEditText).isMarked(R.drawable.border_radius20_black3e))
        form.type(R.id.emailEditText, "tomasz@example.com")
        form.type(R.id.phoneEditText, "600400400")
        form.click(R.id.saveButton)

        // After saving, the details screen reloads, so this waits until the new worker's row
        // appears before opening it.
        workers(details(activity, "Biuro Centrum")) { "Tomasz Mazur" in it }.getValue("Tomasz Mazur").performClick()
        val unchanged = app.screen<WorkerFormFragment>(activity).requireView()
        assertEquals("Portier", unchanged.text(R.id.positionCompanyEditText))
        assertEquals("600400400", unchanged.text(R.id.phoneEditText))
        // Save and cancel happen inside app.held, so the form is closed before the save's answer
        // arrives; the next step checks the list still opens that worker.
        app.held { unchanged.click(R.id.saveButton); unchanged.click(R.id.cancelButton) } // left before the answer
        workers(details(activity, "Biuro Centrum")) { "Tomasz Mazur" in it }.getValue("Tomasz Mazur").performClick()
        val edit = app.screen<WorkerFormFragment>(activity).requireView()
        edit.type(R.id.surnameEditText, "Mazurek")
        edit.click(R.id.saveButton)

        val again = details(activity, "Biuro Centrum")
        // Waiting for exactly one name proves the old name is gone and the edited surname was
        // stored.
        workers(again) { it.keys == setOf("Tomasz Mazurek") }.getValue("Tomasz Mazurek").performClick()
        val delete = app.screen<WorkerFormFragment>(activity)
        delete.requireView().click(R.id.deletUserFromObjectButton)
        // Deleting takes a confirmation, and only then do the details reload with an empty worker
        // list.
        app.confirm(delete)
        val after = details(activity, "Biuro Centrum")
        app.waitFor { after.workersAdapter.itemCount == 0 }
    }

    @Test
    fun anObjectIsRenamedAndAnInvalidNameRefused() {
        val (activity, screen) = details("Magazyn Polnoc")
        screen.requireView().click(R.id.editImageView)
        val rename = app.screen<EditObjectNameFragment>(activity).requireView()
        assertEquals("Magazyn Polnoc", rename.text(R.id.objectNameTextView))
        // The three values are an empty name, one with a '#' and one 50 characters long; each must
        // mark the field and show the length message.
        for (bad in listOf("", "Magazyn #2", "M".repeat(50))) {
            rename.type(R.id.nameEditText, bad)
            rename.click(R.id.saveButton)
            assertTrue(rename.findViewById<View>(R.id.nameEditText).isMarked(R.drawable.border_radius20_error))
            assertEquals(activity.getString(R.string.alert_title_objectNameLength), ShadowToast.getTextOfLatestToast())
        }
        // A refused name keeps the rename screen open.
        assertFalse(activity.find<EditObjectNameFragment>() == null)

        rename.type(R.id.nameEditText, "Magazyn Zachod")
        // This save is left before its answer, so the name checked at the end comes only from the
        // second rename below.
        app.held { rename.click(R.id.saveButton); rename.click(R.id.cancelButton) } // left before the answer
        app.screen<ObjectDetailsFragment>(activity).requireView().click(R.id.editImageView)
        app.screen<EditObjectNameFragment>(activity).requireView().run {
            type(R.id.nameEditText, "Magazyn Południe")
            click(R.id.saveButton)
        }
        // details waits until the reloaded screen shows the new name, including its non-ASCII
        // letter, before going back to the list.
        details(activity, "Magazyn Południe").requireView().click(R.id.backButton)
        assertTrue("Magazyn Południe" in objects(activity).keys)
    }
}
