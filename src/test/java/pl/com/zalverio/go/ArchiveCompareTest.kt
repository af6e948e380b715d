/*
 * Exercises the archive player and the two-picture compare screen of one camera. Both are reached
 * by navigating the main activity's NavHostFragment with the place, camera and camera-name
 * arguments. Each test drives the date and time pickers through Robolectric's latest-dialog
 * shadow, then waits on the labels and images that the screens update asynchronously. Expected
 * date labels are recomputed from today with daysAgo and format, so the assertions hold whatever
 * day the tests run.
 */
package pl.com.zalverio.go

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.core.Utils
import pl.com.zalverio.go.fragments.place.archive.ArchivePreviewFragment
import pl.com.zalverio.go.fragments.place.compare.CameraCompareFragment
import pl.com.zalverio.go.models.Place
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ArchiveCompareTest {
    @get:Rule
    val app = AppRule()

    /** Signs in and opens a screen on the first camera of the first place, as the place screen does. */
    private inline fun <reified T : Fragment> open(destination: Int): T {
        val main = app.signIn()
        var place: Place? = null
        // The first place comes from the same API client the app uses, fetched on an IO coroutine;
        // the next line waits until the assignment has happened before its fields are read.
        CoroutineScope(Dispatchers.IO).launch { place = ApiClient.objectService().objects().body()!!.objects!![0] }
        app.waitFor { place != null }
        main.find<NavHostFragment>()!!.navController.navigate(destination,
            bundleOf("place" to place, "camera" to place!!.cameras!![0], "cameraName" to "Kamera 1"))
        lateinit var screen: T
        // A fragment can be found before its view exists, so the condition also requires a view;
        // screen keeps the last fragment found, and that fragment is returned.
        app.waitFor { main.find<T>()?.also { screen = it }?.view != null }
        return screen
    }

    /** Picks a day in the date dialog that the tap opened. */
    private fun pickDate(day: Calendar) = (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
        // Calendar.MONTH is zero-based, as DatePickerDialog.updateDate expects, so the three
        // fields pass through unchanged.
        updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        // The positive button fires the dialog's date-set listener, which is how the screen under
        // test receives the picked day.
        getButton(BUTTON_POSITIVE).performClick()
    }

    /**
     * A fresh Calendar at the current moment, moved back by whole days, so daysAgo(1) is yesterday
     * at this time of day.
     */
    private fun daysAgo(days: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -days) }

    /**
     * Uses the default locale so that digits and separators match what the screens render.
     */
    private fun format(pattern: String, day: Calendar) = SimpleDateFormat(pattern, Locale.getDefault()).format(day.time)

    @Test
    fun theArchivePlaysThePicturesFromThePickedDateAndTimeAtThePickedStep() {
        val archive = open<ArchivePreviewFragment>(R.id.archivePreviewFragment)
        val view = archive.requireView()
        // The header joins the place name and the cameraName argument with a spaced dash.
        assertEquals("Budowa Osiedle Zielone - Kamera 1", view.text(R.id.textView))
        app.waitFor { view.findViewById<ImageView>(R.id.imageView).drawable != null }

        view.click(R.id.dateButton)
        pickDate(daysAgo(1))
        app.waitFor { view.text(R.id.dateButton) == format("dd.MM.yyyy", daysAgo(1)) }
        view.click(R.id.timeButton)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            updateTime(10, 0)
            getButton(BUTTON_POSITIVE).performClick()
        }
        // The time label includes seconds, so picking 10:00 reads back as 10:00:00.
        app.waitFor { view.text(R.id.timeButton) == "10:00:00" }
        // The list of picture URLs for the picked time must be loaded before playback starts, or
        // the play and step buttons would have nothing to move through.
        app.waitFor { archive.imagesUrls.size == 60 }

        view.click(R.id.playPauseButton)
        // Playing advances the shown time by the step, one minute at first, so reaching 10:02:00
        // shows that two steps were played.
        app.waitFor { view.text(R.id.timeButton) == "10:02:00" }
        view.click(R.id.playPauseButton)
        view.click(R.id.prevButton)
        assertEquals("10:01:00", view.text(R.id.timeButton))

        view.click(R.id.plusButton)
        assertEquals("5 min", view.text(R.id.stepTextView))
        app.waitFor { archive.imagesUrls.size == 60 }
        // Paused at 10:02:00, prev goes back one minute to 10:01:00; with the step raised to 5
        // min, next moves from 10:01:00 to 10:06:00, so next adds the current step to the shown
        // time instead of rounding to a step boundary, and the date stays unchanged.
        view.click(R.id.nextButton)
        assertEquals("10:06:00", view.text(R.id.timeButton))
        assertEquals(format("dd.MM.yyyy", daysAgo(1)), view.text(R.id.dateButton))

        view.click(R.id.dateButton)
        pickDate(daysAgo(5))
        app.waitFor { view.text(R.id.dateButton) == format("dd.MM.yyyy", daysAgo(5)) }
        // For the date five days back, the screen clears the image instead of keeping the previous
        // picture.
        assertNull(view.findViewById<ImageView>(R.id.imageView).drawable)
    }

    @Test
    fun compareShowsThePicturesOfThePickedStartAndEndSideBySideAndInFullscreen() {
        // The compare hint is marked done before the screen opens, so it is not shown over the
        // controls the test taps.
        Utils.markHintAsDoneFor(RuntimeEnvironment.getApplication(), "compare")
        val compare = open<CameraCompareFragment>(R.id.cameraCompareFragment)
        val view = compare.requireView()
        fun image(slider: Int, id: Int) = view.findViewById<View>(slider).findViewById<ImageView>(id)
        app.waitFor { image(R.id.compareView, R.id.startImageView).drawable != null && image(R.id.compareView, R.id.endImageView).drawable != null }

        // The current drawable is kept so that the wait below can detect, by identity, a new
        // picture replacing it.
        val before = image(R.id.compareView, R.id.startImageView).drawable
        view.click(R.id.startDateButton)
        pickDate(daysAgo(3))
        app.waitFor { view.text(R.id.startDateButton) == format("dd.MM.yyyy", daysAgo(3)) }
        // Picking only a date keeps the current hour and minute, which is why the label matches
        // daysAgo(3) formatted with HH:mm.
        assertEquals(format("dd.MM.yyyy HH:mm", daysAgo(3)), view.text(R.id.startDateTextView))
        app.waitFor { image(R.id.compareView, R.id.startImageView).drawable !== before }

        // A drag from anywhere moves the divider by as much as the finger, from where it was.
        val slider = view.findViewById<View>(R.id.compareView)
        val divider = slider.findViewById<View>(R.id.moveButton)
        val x = divider.x
        // Touches go to the slider container rather than to the divider, at a fixed y of 10; only
        // x changes between events.
        fun touch(action: Int, at: Float) = slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, 10f, 0))
        touch(MotionEvent.ACTION_DOWN, 50f)
        touch(MotionEvent.ACTION_MOVE, 60f)
        // Down at 50 and a move to 60 are a 10-pixel drag, so the divider ends at its starting x
        // plus 10.
        assertEquals(x + 10f, divider.x)

        view.click(R.id.fullscreenButton)
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, compare.requireActivity().requestedOrientation)
        // Requesting landscape does not rotate a Robolectric activity, so the test switches the
        // qualifiers itself and replays the configuration change through the activity controller.
        RuntimeEnvironment.setQualifiers("+land")
        app.mainController.configurationChange()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.fullscreenContainer).visibility)
        // The fullscreen container holds its own compare slider, which loads both pictures again.
        app.waitFor { image(R.id.compareViewFullscreen, R.id.startImageView).drawable != null && image(R.id.compareViewFullscreen, R.id.endImageView).drawable != null }
        view.click(R.id.fullscreenButton2)
        // The second fullscreen button leaves fullscreen by requesting portrait again.
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, compare.requireActivity().requestedOrientation)
    }
}
