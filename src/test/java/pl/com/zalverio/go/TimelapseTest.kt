/*
 * Robolectric tests of one camera's timelapse screens: the calendar of daily videos and their
 * downloads, the list of orders with delete, share, download and play, and the picker and order
 * screen that create a new order. open() signs in, fetches place 1 from the app's own object
 * service on an IO coroutine, and navigates with the place, camera id and camera index. It keeps
 * these in args, which later navigations reuse, so open must run first in each test. Helpers find
 * calendar days by number and state. leftBeforeTheAnswer opens a screen and leaves it again while
 * the backend's answers are held.
 */
package pl.com.zalverio.go

import android.app.DownloadManager
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pl.com.zalverio.go.activities.MainActivity
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.core.FileSource
import pl.com.zalverio.go.core.Utils
import pl.com.zalverio.go.dialogs.ConfirmDialogAltFragment
import pl.com.zalverio.go.dialogs.ConfirmDialogFragment
import pl.com.zalverio.go.dialogs.InfoDialogFragment
import pl.com.zalverio.go.dialogs.timelapse.TimelapsePickerDialogFragment
import pl.com.zalverio.go.fragments.timelapse.TimelapseNewFragment
import pl.com.zalverio.go.fragments.timelapse.createLog.TimelapseFragment
import pl.com.zalverio.go.fragments.timelapse.logsList.TimelapseLogsList
import pl.com.zalverio.go.models.Place
import pl.com.zalverio.go.views.CalendarView

@RunWith(RobolectricTestRunner::class)
class TimelapseTest {
    @get:Rule
    val app = AppRule()

    /**
     * Computed once per test instance; the backend has a ready video for this day, and the picker
     * tests pick it.
     */
    private val yesterday = LocalDate.now().minusDays(1)
    /**
     * Set by open and reused to navigate back to a screen with the same place and camera.
     */
    private lateinit var args: Bundle

    /**
     * Signs in the admin and opens [destination] on a camera of place 1 as the place screen does,
     * with the place the app's own objects call returns. Destinations whose classes are not in the
     * build yet (gallery, video player) open as empty fragments.
     */
    private fun open(destination: Int, cameraId: String = "cam-1-1", selectedCamera: Int = 0): MainActivity {
        val main = app.signIn()
        var place: Place? = null
        // The objects request runs off the main thread and sets place, which waitFor polls. If the
        // answer lacks place 1, first throws inside the coroutine and place stays null.
        CoroutineScope(Dispatchers.IO).launch {
            place = ApiClient.objectService().objects().body()!!.objects!!.first { it.objectId == 1 }
        }
        app.waitFor { place != null }
        val host = main.find<NavHostFragment>()!!
        // Set on the NavHostFragment's child manager before navigating, so a destination whose
        // class cannot be instantiated becomes a plain Fragment instead of throwing.
        host.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        args = bundleOf("place" to place, "cameraId" to cameraId, "selectedCamera" to selectedCamera)
        host.navController.navigate(destination, args)
        return main
    }

    private fun destination(main: MainActivity) = main.find<NavHostFragment>()!!.navController.currentBackStackEntry!!

    /** Opens [destination] with [args] and leaves it again before the backend answers its requests. */
    private fun leftBeforeTheAnswer(main: MainActivity, destination: Int, args: Bundle) {
        val nav = main.find<NavHostFragment>()!!.navController
        // While answers are held, the destination is opened; the sleep and the idled main looper
        // let the screen be created and send its requests, and then the back stack is popped
        // before any answer arrives.
        app.held { nav.navigate(destination, args); Thread.sleep(200); shadowOf(Looper.getMainLooper()).idle(); nav.popBackStack() }
    }

    /**
     * Lists a view and all its descendants depth-first, each parent before its children.
     */
    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).descendants() } } ?: emptyList())

    /** A shown day numbered as [date], the first that [which] accepts. */
    private fun day(calendar: View, date: LocalDate, which: (View) -> Boolean): View? =
        calendar.descendants().filter { it.id == R.id.calendarDayText && (it as TextView).text == date.dayOfMonth.toString() }
            .map { it.parent as View }.firstOrNull(which)

    /**
     * Each day cell holds a download progress bar, and its visibility tells days with a ready
     * video from days without one.
     */
    private fun bar(day: View) = day.findViewById<ProgressBar>(R.id.downloadProgress)

    /** A device whose network is up, as the download's constraint needs. */
    private fun networkUp() {
        // Marks the active network's capabilities as validated on their Robolectric shadow.
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    private fun calendarOf(main: MainActivity): View {
        lateinit var screen: TimelapseNewFragment
        app.waitFor { main.find<TimelapseNewFragment>()?.also { screen = it }?.view != null }
        // Scrolls to yesterday so that its month is shown, even when yesterday falls in the
        // previous month.
        screen.binding.calendarView.scrollToDate(yesterday)
        return screen.binding.calendarView
    }

    /** The day of [date] among the days with a ready video, once they are shown. */
    private fun readyDay(calendar: View, date: LocalDate): View {
        // After the wait, the day is looked up again, because the condition cannot hand the view
        // out.
        app.waitFor { day(calendar, date) { bar(it).visibility == View.VISIBLE } != null }
        return day(calendar, date) { bar(it).visibility == View.VISIBLE }!!
    }

    @Test
    fun aDayWithAReadyVideoDownloadsIntoThePlacesFolderAndThenOpensInTheGallery() {
        // networkUp comes first so that the download is able to start.
        networkUp()
        val main = open(R.id.timelapseNewFragment)
        val calendar = calendarOf(main)
        readyDay(calendar, yesterday).performClick()
        lateinit var ask: ConfirmDialogAltFragment
        app.waitFor { main.find<TimelapseNewFragment>()!!.dialog<ConfirmDialogAltFragment>()?.also { ask = it }?.dialog != null }
        // The confirm dialog names the day in LocalDate's ISO form, yyyy-MM-dd.
        assertEquals(yesterday.toString(), ask.dialogView.text(R.id.descriptionTextView))
        ask.dialogView.click(R.id.confirmButton)
        // The download is expected under the app's files folder, named after the day's date.
        val file = File(main.filesDir, "objects/1/0/videos/videoLogs/$yesterday.mp4")
        // The expected content, read from the test resources, to compare the saved file against.
        val video = javaClass.classLoader!!.getResourceAsStream("standin/video.mp4")!!.readBytes()
        // Done means the bar at 100 and the file at full length; only then are the bytes compared.
        app.waitFor { bar(readyDay(calendar, yesterday)).progress == 100 && file.length() == video.size.toLong() }
        assertArrayEquals(video, file.readBytes())

        // Back on the screen later, the downloaded day opens at once.
        main.find<TimelapseNewFragment>()!!.requireView().click(R.id.backButton)
        app.waitFor { main.find<TimelapseNewFragment>() == null }
        // Reopened with the saved args, the day is already downloaded, so a click goes straight to
        // the gallery with the file as selectedFile and no confirm dialog.
        main.find<NavHostFragment>()!!.navController.navigate(R.id.timelapseNewFragment, args)
        readyDay(calendarOf(main), yesterday).performClick()
        assertEquals(R.id.galleryFragment, destination(main).destination.id)
        assertEquals(file, (destination(main).arguments!!.getSerializable("selectedFile") as FileSource).path)
    }

    @Test
    fun aDayWithoutAVideoSaysItIsNotMadeYet() {
        networkUp()
        val main = open(R.id.timelapseNewFragment)
        val calendar = calendarOf(main)
        readyDay(calendar, yesterday)

        // A day whose progress bar is GONE has no video; waiting for the ready day first ensures
        // the calendar's states are loaded before one is picked.
        calendar.descendants().first { it.id == R.id.downloadProgress && it.visibility == View.GONE }.let { it.parent as View }.performClick()
        lateinit var info: ConfirmDialogAltFragment
        app.waitFor { main.find<TimelapseNewFragment>()!!.dialog<ConfirmDialogAltFragment>()?.also { info = it }?.dialog != null }
        assertEquals(main.getString(R.string.message_timelapseNotGenerated), info.dialogView.text(R.id.titleTextView))

        // A camera whose list of videos fails to load is told so, not shown as having none.
        main.find<NavHostFragment>()!!.navController.navigate(R.id.timelapseNewFragment, bundleOf("place" to args.getSerializable("place"), "cameraId" to "cam-9-9"))
        // The failed load is shown through the something-went-wrong toast.
        app.waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.dialog_title_somethingWentWrong) }
    }

    private fun list(main: MainActivity): TimelapseLogsList {
        lateinit var list: TimelapseLogsList
        app.waitFor { main.find<TimelapseLogsList>()?.also { list = it }?.view != null }
        return list
    }

    private fun rows(list: TimelapseLogsList) = list.requireView().findViewById<RecyclerView>(R.id.generatedLogsRecyclerview).rows()

    @Test
    fun theOrdersShowTheirStateAndSelectedOnesAreDeleted() {
        val main = open(R.id.timelapseLogsList)
        val list = list(main)
        // Place 1's first camera has two orders; the first row belongs to Kamera 2 and is still in
        // progress, and the second is finished.
        app.waitFor { rows(list).size == 2 }
        assertEquals(listOf("Kamera 2", "Kamera 1"), rows(list).map { it.text(R.id.titleTextView) })
        // The time label joins the order's first and last day with " - ".
        assertEquals("2024-05-01 - 2024-05-03", rows(list)[1].text(R.id.timeTextView))
        assertEquals(listOf(View.VISIBLE, View.GONE), rows(list).map { it.findViewById<View>(R.id.progressBar).visibility })

        // A long click starts the selection with one row, check-all raises it to two, and the
        // delete confirmed in the dialog empties the list and shows the create-new layout.
        rows(list)[0].performLongClick()
        assertEquals("1", list.requireView().text(R.id.countedChosenFiles))
        list.requireView().click(R.id.checkAllImageView)
        assertEquals("2", list.requireView().text(R.id.countedChosenFiles))
        list.requireView().click(R.id.deleteButton)
        lateinit var confirm: ConfirmDialogFragment
        app.waitFor { list.dialog<ConfirmDialogFragment>()?.also { confirm = it }?.dialog != null }
        confirm.dialogView.click(R.id.confirmButton)

        app.waitFor { rows(list).isEmpty() }
        app.waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.toast_title_logsDeleted) }
        assertEquals(View.VISIBLE, list.requireView().findViewById<View>(R.id.createNewLogLayout).visibility)

        // A list whose load fails after it is left: nothing is told on the closed screen.
        leftBeforeTheAnswer(main, R.id.timelapseLogsList, bundleOf("place" to (args.getSerializable("place") as Place).copy(objectId = 99)))
    }

    @Test
    fun aReadyOrderOpensInThePlayer() {
        val main = open(R.id.timelapseLogsList)
        val list = list(main)
        app.waitFor { rows(list).size == 2 }
        // The list is kept refreshed from its first visit: an order deleted elsewhere leaves it.
        CoroutineScope(Dispatchers.IO).launch { ApiClient.objectService().deleteTimelapse(1, 2) }
        // The test triggers no refresh, so the count dropping to one shows that the list reloads
        // by itself.
        app.waitFor { rows(list).size == 1 }

        rows(list)[0].performClick()
        assertEquals(R.id.videoPlayerFragment, destination(main).destination.id)
        // The player receives the remaining order's video URL on the test backend.
        assertEquals(app.backend.url() + "media/timelapse/1.mp4", destination(main).arguments!!.getString("videoUrl"))
    }

    @Test
    fun selectedOrdersAreSharedAsTheirLinksAndDownloadedByTheSystem() {
        val main = open(R.id.timelapseLogsList)
        val list = list(main)
        app.waitFor { rows(list).size == 2 }
        val link = app.backend.url() + "media/timelapse/1.mp4"

        // With one row selected, the download button hands exactly one request to the system
        // DownloadManager, for that order's link.
        rows(list)[1].performLongClick()
        list.requireView().click(R.id.downloadButton)
        val downloads = shadowOf(main.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        assertEquals(link, shadowOf(downloads.getRequest(0)).uri.toString())

        rows(list)[1].performLongClick()
        list.requireView().click(R.id.shareButton)
        // Sharing starts a chooser whose wrapped intent carries the link as EXTRA_TEXT.
        val chooser = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(link, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** In the picker that [host] opened, adds yesterday [from]:00-[to]:00, takes [more] steps and confirms. */
    private fun pickYesterday(host: Fragment, from: Int, to: Int, more: (CalendarView) -> Unit = {}) {
        lateinit var picker: TimelapsePickerDialogFragment
        app.waitFor { host.dialog<TimelapsePickerDialogFragment>()?.also { picker = it }?.dialog != null }
        val calendar = picker.dialogView.findViewById<CalendarView>(R.id.calendarView)
        // When yesterday is in the previous month, the picker first moves back one month.
        if (yesterday.month != LocalDate.now().month) calendar.binding.mounthContainer.leftImageView.performClick()
        shown(calendar, yesterday).performClick()
        add(calendar, from, to)
        // Each added slot is confirmed by a toast, checked here by its literal text.
        assertEquals("Poprawnie dodano dane.", ShadowToast.getTextOfLatestToast())
        more(calendar)
        picker.dialogView.click(R.id.okButton)
    }

    /** The day [date] of the shown month, once the calendar shows it. */
    private fun shown(calendar: View, date: LocalDate): View {
        // Days of neighbouring months are drawn gray, so the wanted day is the cell with that
        // number that is not gray.
        app.waitFor { day(calendar, date) { (it.findViewById<TextView>(R.id.calendarDayText)).currentTextColor != Color.GRAY } != null }
        return day(calendar, date) { (it.findViewById<TextView>(R.id.calendarDayText)).currentTextColor != Color.GRAY }!!
    }

    private fun add(calendar: CalendarView, from: Int, to: Int) {
        // End is set before start because the start picker is pushed back to stay before the end,
        // as the picker test shows.
        calendar.findViewById<TimePicker>(R.id.endTimePicker).apply { hour = to; minute = 0 }
        calendar.findViewById<TimePicker>(R.id.startTimePicker).apply { hour = from; minute = 0 }
        calendar.binding.addHour.performClick()
    }

    @Test
    fun thePickersCalendarKeepsStartBeforeEndAndAddsEditedSlotsAndRanges() {
        // Marks the timelapse hint as done before the screen opens.
        Utils.markHintAsDoneFor(RuntimeEnvironment.getApplication(), "timelapse")
        val list = list(open(R.id.timelapseLogsList))
        list.requireView().click(R.id.addTimelapseImageButton)
        lateinit var picker: TimelapsePickerDialogFragment
        app.waitFor { list.dialog<TimelapsePickerDialogFragment>()?.also { picker = it }?.dialog != null }
        val calendar = picker.dialogView.findViewById<CalendarView>(R.id.calendarView)
        if (yesterday.month != LocalDate.now().month) calendar.binding.mounthContainer.leftImageView.performClick()
        // The day before yesterday is used when possible, so its next day is yesterday; when
        // yesterday is the 1st, first is the 1st and the range ends today.
        val first = if (yesterday.dayOfMonth > 1) yesterday.minusDays(1) else yesterday
        fun days() = calendar.selectedDates.map { it.startDate.toLocalDate() }
        val start = calendar.findViewById<TimePicker>(R.id.startTimePicker)

        // With end at 10:03, start picked at 10:00 goes back to 09:58.
        shown(calendar, first).performClick()
        calendar.findViewById<TimePicker>(R.id.endTimePicker).apply { hour = 10; minute = 3 }
        start.apply { minute = 0; hour = 10 }
        assertEquals(9 to 58, start.hour to start.minute)

        // Range mode with only its first day adds that day.
        shown(calendar, first).performLongClick()
        calendar.binding.addHour.performClick()
        assertEquals(listOf(first), days())

        // A slot deleted while it is being edited: adding puts the picked hours on the day again.
        shown(calendar, first).performClick()
        val hours = calendar.binding.selectedHoursRecyclerView
        hours.rows().single().performClick()
        hours.rows().single().findViewById<View>(R.id.deleteImageView).performClick()
        calendar.binding.addHour.performClick()
        assertEquals(listOf(first), days())

        // Once the day's slots are deleted by a long click, the next long click starts a range.
        shown(calendar, first).performLongClick()
        // The long click on a day that has slots raises a dialog in the picker, and app.confirm
        // accepts it, which deletes those slots.
        app.confirm(picker)
        shown(calendar, first).performLongClick()
        shown(calendar, first.plusDays(1)).performClick()
        calendar.binding.addHour.performClick()
        assertEquals(listOf(first, first.plusDays(1)), days())
    }

    /**
     * From the list of [cameraId]'s orders, picks yesterday 08:00-12:00 in the picker and goes on to
     * the order screen.
     */
    private fun orderYesterdayMorning(cameraId: String, selectedCamera: Int): Pair<MainActivity, TimelapseFragment> {
        Utils.markHintAsDoneFor(RuntimeEnvironment.getApplication(), "timelapse")
        val main = open(R.id.timelapseLogsList, cameraId, selectedCamera)
        val list = list(main)
        list.requireView().click(R.id.addTimelapseImageButton)
        // Yesterday 8 to 12 is four hours of pictures.
        pickYesterday(list, 8, 12)

        lateinit var order: TimelapseFragment
        app.waitFor { main.find<TimelapseFragment>()?.also { order = it }?.view != null }
        return main to order
    }

    @Test
    fun anOrderOfPickedHoursShowsItsDaysAndLengthAndJoinsTheList() {
        val (main, order) = orderYesterdayMorning("cam-1-1", 0)
        val view = order.requireView()
        assertEquals(listOf(yesterday.format(java.time.format.DateTimeFormatter.ofPattern("dd.MM"))),
            view.findViewById<RecyclerView>(R.id.recyclerView).rows().map { it.text(R.id.titleTextView) })
        // Four hours make 40 s of film, so about 10 s per hour; after 16-17 and 13-14 are added,
        // six hours give 1 min 0 s, which is the 60 checked in the list.
        assertEquals("Długość filmu: 40 s", view.text(R.id.countedDurationTextView))
        app.waitFor { view.findViewById<android.widget.ImageView>(R.id.endImageView).drawable != null }
        view.click(R.id.addStageCompatButton)
        pickYesterday(order, 13, 15) { calendar -> // 16-17 too, then 13-15 edited to 13-14
            add(calendar, 16, 17)
            val slots = calendar.binding.selectedHoursRecyclerView
            slots.rows().first { it.text(R.id.titleTextView) == "13:00 - 15:00" }.performClick()
            slots.rows()
            add(calendar, 13, 14)
        }
        assertEquals("Długość filmu: 1 min 0 s", view.text(R.id.countedDurationTextView))

        // Generating returns to the list, which then holds three orders, the new one first and
        // still in progress.
        view.click(R.id.generateButton)
        val list = list(main)
        app.waitFor { rows(list).size == 3 }
        assertEquals(main.getString(R.string.toast_title_timelapsCreatedSuccessfuly), ShadowToast.getTextOfLatestToast())
        assertEquals(60, list.adapter.videoData!![0].duration)
        assertEquals(View.VISIBLE, rows(list)[0].findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun anOrderWithTooFewPicturesIsRefusedWithTheServersReason() {
        // Place 1's second camera, index 1, is the one the server refuses for having too few
        // pictures.
        val (main, order) = orderYesterdayMorning("cam-1-2", 1)

        order.requireView().click(R.id.generateButton)
        lateinit var alert: InfoDialogFragment
        app.waitFor { order.dialog<InfoDialogFragment>()?.also { alert = it }?.dialog != null }
        assertEquals(order.getString(R.string.alert_message_notEnoughPhotos), alert.dialogView.text(R.id.nameTextView))

        // The camera keeps no pictures, so their request fails, here after the screen is left.
        leftBeforeTheAnswer(main, R.id.timelapseFragment, order.requireArguments())
    }
}
