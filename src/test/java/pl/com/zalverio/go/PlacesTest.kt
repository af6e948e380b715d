/*
 * Robolectric tests of the places list reached from the home screen. Each test signs in through
 * the rule, opens the list with placesList, and reads rows, titles and counter labels through the
 * small helpers below. The tests cover the listed places with their armed and disarmed counts, the
 * search filter, and the arming switch that shows only where the user may arm. They also cover
 * arming through the form dialog, with the new state picked up by polling, and opening a place's
 * cameras. Every check of loaded data goes through app.waitFor, because the screens fill in
 * asynchronously.
 */
package pl.com.zalverio.go

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.com.zalverio.go.activities.MainActivity
import pl.com.zalverio.go.dialogs.arm.ArmDialogFragment
import pl.com.zalverio.go.fragments.home.HomeFragment
import pl.com.zalverio.go.fragments.place.cameras.CamerasFragment
import pl.com.zalverio.go.fragments.place.places.PlacesFragment

@RunWith(RobolectricTestRunner::class)
class PlacesTest {
    @get:Rule
    val app = AppRule()

    /** Signs in and opens the places list from home's Objects tile. */
    private fun placesList(email: String = "admin@example.com", code: String = "1234"): Pair<MainActivity, PlacesFragment> {
        val main = app.signIn(email, code)
        // Clicks the home tile whose label equals the objects title string; first throws
        // NoSuchElementException if no tile has that label.
        main.find<HomeFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).rows()
            .first { it.findViewById<TextView>(R.id.textView).text == main.getString(R.string.title_objects) }.performClick()
        // lateinit lets the waitFor condition hand out the fragment it found, so the caller gets
        // the same instance the condition checked.
        lateinit var places: PlacesFragment
        // Waiting for a non-empty armed counter, not just the view, makes sure the list's data has
        // arrived before any test reads rows. Because && short-circuits, count runs only after
        // places has been assigned.
        app.waitFor { main.find<PlacesFragment>()?.also { places = it }?.view != null && count(places, R.id.armedCountTextView).isNotEmpty() }
        return main to places
    }

    private fun rows(places: PlacesFragment) = places.requireView().findViewById<RecyclerView>(R.id.recyclerView).rows()

    private fun titles(places: PlacesFragment) = rows(places).map { it.findViewById<TextView>(R.id.titleTextView).text.toString() }

    /**
     * Reads a TextView's text from the fragment's view; the tests use it for the armed and
     * disarmed counters.
     */
    private fun count(places: PlacesFragment, id: Int) = places.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun thePlacesListShowsEachPlaceWithItsThumbnailAndTheCounts() {
        val (_, places) = placesList()

        // The admin sees three places in this order, one armed and two disarmed, so the counters
        // read 1 and 2.
        assertEquals(listOf("Budowa Osiedle Zielone", "Magazyn Polnoc", "Biuro Centrum"), titles(places))
        assertEquals("1", count(places, R.id.armedCountTextView))
        assertEquals("2", count(places, R.id.disarmedCountTextView))
        // Thumbnails load after the rows appear, so their drawables are waited for rather than
        // asserted at once.
        app.waitFor { rows(places).all { it.findViewById<ImageView>(R.id.imageView).drawable != null } }
    }

    @Test
    fun searchKeepsThePlacesWhoseNameHoldsTheText() {
        val (_, places) = placesList()
        // The first click on the search icon opens the field; the upper-case query is still
        // expected to find the place, so matching must ignore case.
        places.requireView().click(R.id.searchImageView)
        places.requireView().type(R.id.searchEditText, "MAGAZYN")

        assertEquals(listOf("Magazyn Polnoc"), titles(places))
        // A second click on the icon closes the search, and all three places come back.
        places.requireView().click(R.id.searchImageView)
        assertEquals(3, titles(places).size)
    }

    @Test
    fun aPlaceWithoutTheArmingPermissionHasNoSwitch() {
        // The second user sees only two places, and only the first offers the switch; the second's
        // switch is GONE.
        val (_, places) = placesList("user@example.com", "5678")

        assertEquals(listOf("Budowa Osiedle Zielone", "Magazyn Polnoc"), titles(places))
        assertEquals(listOf(View.VISIBLE, View.GONE), rows(places).map { it.findViewById<View>(R.id.armingSwitch).visibility })
    }

    @Test
    fun theSwitchArmsAPlaceThroughItsFormAndThePollShowsIt() {
        val (_, places) = placesList()
        app.held { // closed before its form comes
            // The first tap opens the arming form, which is closed without confirming, so the
            // switch must go back to off.
            rows(places)[0].findViewById<SwitchCompat>(R.id.armingSwitch).performClick()
            app.waitFor { places.dialog<ArmDialogFragment>()?.dialog != null }
            places.dialog<ArmDialogFragment>()!!.dialogView.click(R.id.closeButton)
        }
        // Up to 8000 ms is allowed, because only a later poll of the place states turns the switch
        // off.
        app.waitFor(8000) { !rows(places)[0].findViewById<SwitchCompat>(R.id.armingSwitch).isChecked } // the next poll
        rows(places)[0].findViewById<SwitchCompat>(R.id.armingSwitch).performClick()
        lateinit var arm: ArmDialogFragment
        app.waitFor { places.dialog<ArmDialogFragment>()?.also { arm = it } != null }
        // The form lists two items; with none selected, confirm stays disabled until Select all
        // enables it.
        app.waitFor { arm.dialogView.findViewById<RecyclerView>(R.id.recyclerView).rows().size == 2 }
        assertFalse(arm.dialogView.findViewById<View>(R.id.confirm_button).isEnabled)

        arm.dialogView.click(R.id.selectAllButton)
        assertTrue(arm.dialogView.findViewById<View>(R.id.confirm_button).isEnabled)
        arm.dialogView.click(R.id.confirm_button)
        app.waitFor { places.dialog<ArmDialogFragment>() == null }
        // After confirming, the dialog closes, and a later poll raises the armed count from 1 to 2
        // and turns the first row's switch on.
        app.waitFor(8000) { count(places, R.id.armedCountTextView) == "2" }
        assertTrue(rows(places)[0].findViewById<SwitchCompat>(R.id.armingSwitch).isChecked)
    }

    @Test
    fun aPlaceOpensTheListOfItsCameras() {
        val (main, places) = placesList()
        rows(places)[0].performClick()

        // Clicking the first row moves navigation to the cameras destination, whose list shows
        // that place's two cameras.
        assertEquals(R.id.camerasFragment, main.find<NavHostFragment>()!!.navController.currentDestination!!.id)
        app.waitFor { main.find<CamerasFragment>()?.view != null }
        val cameras = main.find<CamerasFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Kamera 1", "Kamera 2"), cameras.rows().map { it.findViewById<TextView>(R.id.titleTextView).text.toString() })
    }
}
