/*
 * Robolectric tests of the live place screen: a camera's stream and quality, camera switching,
 * fullscreen, PTZ control, camera claims, arming and the info dialog with its contact intents.
 * placeScreen signs in and walks from home through objects and places to a chosen camera, then
 * returns the activity and the place fragment. The player is read through reflection on private
 * fields, and PTZ presses are sent as raw touch events, with the backend recording each movement
 * for assertions. SlowLink sits between the app and the backend and holds chosen requests, so one
 * test can deliver a camera's release replies after the app has already moved to another camera.
 */
package pl.com.zalverio.go

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.videolan.libvlc.MediaPlayer
import pl.com.zalverio.go.activities.MainActivity
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.ApiUrlProvider
import pl.com.zalverio.go.core.Utils
import pl.com.zalverio.go.dialogs.InfoDialogFragment
import pl.com.zalverio.go.dialogs.arm.ArmDialogFragment
import pl.com.zalverio.go.dialogs.disarm.DisarmDialogFragment
import pl.com.zalverio.go.dialogs.placeInfoDialog.PlaceInfoDialogFragment
import pl.com.zalverio.go.fragments.home.HomeFragment
import pl.com.zalverio.go.fragments.place.cameras.CamerasFragment
import pl.com.zalverio.go.fragments.place.place.PlaceFragment
import pl.com.zalverio.go.fragments.place.places.PlacesFragment
import pl.com.zalverio.go.models.Camera

@RunWith(RobolectricTestRunner::class)
class PlaceTest {
    @get:Rule
    val app = AppRule()

    @Before
    fun hintsSeen() {
        // Runs before every test, so the place, PTZ and audio hints are already marked as done.
        listOf("place", "ptz", "audio").forEach { Utils.markHintAsDoneFor(RuntimeEnvironment.getApplication(), it) }
    }

    /** From home: Objects, the place at [row], its camera at [camera]. */
    private fun placeScreen(row: Int = 0, camera: Int = 0): Pair<MainActivity, PlaceFragment> {
        // Once signed in, the home menu row whose text is the objects title opens the places list.
        val main = app.signIn()
        main.find<HomeFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).rows()
            .first { it.findViewById<TextView>(R.id.textView).text == main.getString(R.string.title_objects) }.performClick()
        // Rows are indexed only after all three places are shown, so row must be 0 to 2.
        app.waitFor { main.find<PlacesFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.rows()?.size == 3 }
        main.find<PlacesFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).rows()[row].performClick()
        app.waitFor { main.find<CamerasFragment>()?.view != null }
        main.find<CamerasFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).rows()[camera].performClick()
        // place is set inside the polling lambda and read only after waitFor returns, which
        // happens only once the fragment and its view exist.
        lateinit var place: PlaceFragment
        app.waitFor { main.find<PlaceFragment>()?.also { place = it }?.view != null }
        return main to place
    }

    /** What the (stand-in) player of the screen plays: the address and whether it is playing on the surface. */
    private fun player(place: PlaceFragment): MediaPlayer =
        PlaceFragment::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(place) as MediaPlayer

    /**
     * Gives the media's URI only while the player is playing and its video views are attached,
     * otherwise null, so callers compare the result with == true.
     */
    private fun playing(place: PlaceFragment): String? {
        val player = player(place)
        return player.media?.let { org.videolan.libvlc.Media::class.java.getDeclaredField("uri").apply { isAccessible = true }.get(it).toString() }
            ?.takeIf { player.isPlaying && player.vlcVout.areViewsAttached() }
    }

    /**
     * Down time and event time are 0 and the point (1, 1) lies inside the view, so the view's
     * touch handling treats it as a press or release on itself.
     */
    private fun press(view: View, down: Boolean) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, if (down) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_UP, 1f, 1f, 0))

    /**
     * Waits for the info dialog to open on the place screen and returns its message text.
     */
    private fun alert(place: PlaceFragment): String {
        lateinit var info: InfoDialogFragment
        app.waitFor { place.dialog<InfoDialogFragment>()?.also { info = it } != null }
        return info.dialogView.text(R.id.nameTextView)
    }

    @Test
    fun theLiveCameraPlaysInSdThenHdAndSwitchesCameraAndToFullscreen() {
        val (main, place) = placeScreen()
        // The first camera starts on stream=1; after the quality button the same camera must play
        // stream=0.
        app.waitFor { playing(place)?.endsWith("/object/1/camera/cam-1-1/stream?stream=1") == true }

        place.requireView().click(R.id.qualityButton)
        app.waitFor { playing(place)?.endsWith("cam-1-1/stream?stream=0") == true }

        // Picks the second camera in the selector; the stream=0 quality carries over to cam-1-2.
        place.requireView().findViewById<View>(R.id.cameraSelectView).findViewById<RecyclerView>(R.id.recyclerView).rows()[1].performClick()
        app.waitFor { playing(place)?.endsWith("cam-1-2/stream?stream=0") == true }

        place.requireView().click(R.id.fullscreenButton)
        // Fullscreen asks for sensor landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, main.requestedOrientation)

        // Back to camera 1 in fullscreen, while camera 2's end replies come late: camera 1's claims stay.
        landscape()
        // Only requests whose body contains the end occupancy state are held, and the app's other
        // traffic passes straight through.
        val link = SlowLink(app.backend.port(), "\"occupancyState\":\"end\"")
        ApiUrlProvider.url = link.url
        ApiClient.clearServices()
        // Going back to camera 1 sends end requests for camera 2's claims, which stay held while
        // camera 1's claims are granted.
        place.requireView().findViewById<View>(R.id.cameraSelectViewFullscreen).click(R.id.prevButton)
        app.waitFor { place.occupatedTypes == setOf("audio", "ptz") }
        // Releasing the latch lets both held end requests through; the test waits until both
        // answers have been written back to the app.
        link.release.countDown()
        app.waitFor { link.answered.get() == 2 }
        // The sleep gives background threads real time to take in the replies, then idling the
        // main looper runs what they posted, so a late reply would have had its chance to drop a
        // claim.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf("audio", "ptz"), place.occupatedTypes)
        assertTrue(place.requireView().findViewById<View>(R.id.rightButtonFullscreen).isEnabled)
        link.stop()
    }

    /**
     * Applies the landscape qualifier and then a configuration change through the activity
     * controller, so the screen reacts as it would to a rotation.
     */
    private fun landscape() {
        RuntimeEnvironment.setQualifiers("+land")
        app.mainController.configurationChange()
    }

    @Test
    fun holdingAPtzDirectionMovesTheClaimedCamera() {
        val (_, place) = placeScreen()
        // The PTZ button is pressed only after the arming state has loaded.
        app.waitFor { place.objectArmingState != null }
        place.requireView().click(R.id.ptzButton)
        app.waitFor { place.occupatedTypes.contains("ptz") }

        val right = place.requireView().findViewById<View>(R.id.ptzBottomContainer).findViewById<View>(R.id.rightButton)
        // A press sends one movement with xSpeed 0.5 and the release sends a stop with xSpeed 0.0,
        // so each gesture adds exactly two entries.
        press(right, true)
        app.waitFor { app.backend.ptzMovements.size == 1 }
        press(right, false)
        app.waitFor { app.backend.ptzMovements.size == 2 }
        assertTrue(app.backend.ptzMovements[0].contains("\"xSpeed\":0.5"))
        assertTrue(app.backend.ptzMovements[1].contains("\"xSpeed\":0.0"))

        press(right, true)
        app.waitFor { app.backend.ptzMovements.size == 3 }
        // A cancel must stop the camera like a release and also clear the pressed state.
        right.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1f, 1f, 0)) // a parent took the gesture
        app.waitFor { app.backend.ptzMovements.size == 4 }
        assertTrue(app.backend.ptzMovements[3].contains("\"xSpeed\":0.0"))
        assertFalse(right.isPressed)
    }

    @Test
    fun aCameraClaimedByAnotherUserClosesThePanelWithTheAppsMessage() {
        // The backend marks the PTZ of camera cam-1-1 as claimed before the screen opens, so the
        // app's own claim is refused.
        app.backend.occupy(1, "cam-1-1", "ptz")
        val (_, place) = placeScreen()
        app.waitFor { place.objectArmingState != null }
        place.requireView().click(R.id.ptzButton)

        assertEquals(place.getString(R.string.alert_message_cameraOccupated), alert(place))
        app.waitFor { place.requireView().findViewById<View>(R.id.bottomSwipeContainer).visibility == View.GONE }

        // In fullscreen the app holds only audio: the PTZ pad and zoom do not move the camera.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        landscape()
        app.waitFor { place.occupatedTypes == setOf("audio") }
        listOf(R.id.rightButtonFullscreen, R.id.ptzFullscreenZoomIn).map { place.requireView().findViewById<View>(it) }
            .forEach { press(it, true); press(it, false) }
        // The sleep leaves real time for any movement request to arrive, so the empty list shows
        // none was sent.
        Thread.sleep(500)
        assertEquals(emptyList<String>(), app.backend.ptzMovements)
    }

    @Test
    fun theSwitchArmsThePlaceAndPtzIsThenRefused() {
        val (_, place) = placeScreen()
        app.waitFor { place.objectArmingState != null }
        // The switch is marked pressed before the click, as a user touch leaves it, and this opens
        // the arming dialog.
        place.requireView().findViewById<SwitchCompat>(R.id.armingSwitch).apply { isPressed = true }.performClick()
        lateinit var arm: ArmDialogFragment
        app.waitFor { place.dialog<ArmDialogFragment>()?.also { arm = it } != null }
        // Both zones must be listed before select all, or the confirm could arm fewer of them.
        app.waitFor { arm.dialogView.findViewById<RecyclerView>(R.id.recyclerView).rows().size == 2 }
        arm.dialogView.click(R.id.selectAllButton)
        arm.dialogView.click(R.id.confirm_button)
        app.waitFor { place.objectArmingState == pl.com.zalverio.go.models.ArmingState.Armed }
        assertTrue(place.requireView().findViewById<SwitchCompat>(R.id.armingSwitch).isChecked)

        place.requireView().click(R.id.ptzButton)
        // With the place armed, PTZ is refused with its own message.
        assertEquals(place.getString(R.string.alert_message_featureNotAvailableObjectArmed), alert(place))

        app.held { // the disarm form, closed before it comes
            place.requireView().findViewById<SwitchCompat>(R.id.armingSwitch).apply { isPressed = true }.performClick()
            app.waitFor { place.dialog<DisarmDialogFragment>()?.dialog != null }
            place.dialog<DisarmDialogFragment>()!!.dialogView.click(R.id.closeButton)
        }
    }

    @Test
    fun thePlaceInfoCallsTextsAndShowsTheWorkersAndTheMap() {
        val (main, place) = placeScreen()
        place.requireView().click(R.id.infoButton)
        lateinit var info: PlaceInfoDialogFragment
        app.waitFor { place.dialog<PlaceInfoDialogFragment>()?.also { info = it } != null }
        val worker = info.dialogView.findViewById<RecyclerView>(R.id.workersRecyclerView).rows().single()
        assertEquals("Piotr Wisniewski", worker.findViewById<TextView>(R.id.fullNameTextView).text.toString())

        // Clicks the view with the given id and returns the next intent the activity started,
        // taken off Robolectric's queue so every call sees only its own click.
        fun started(id: Int, from: View = worker): Intent {
            from.findViewById<View>(id).performClick()
            return shadowOf(main).nextStartedActivity
        }
        // The call, text and chat buttons build their URIs from the worker's phone number, and the
        // location button builds its URI from the place's coordinates.
        assertEquals("tel:+48600100100", started(R.id.phoneImageButton).dataString)
        assertEquals("smsto:+48600100100", started(R.id.smsImageButton).dataString)
        assertEquals("https://api.whatsapp.com/send?phone=+48600100100", started(R.id.whatsappImageButton).dataString)
        assertEquals("https://maps.google.com/?q=52.2297,21.0122", started(R.id.locationImageButton, info.dialogView).dataString)
    }

    @Test
    fun compareAndArchiveOpenForTheSelectedCamera() {
        // The second camera is chosen so the test can show that the compare screen gets that
        // camera and its name as arguments.
        val (main, place) = placeScreen(camera = 1)
        val nav = main.find<NavHostFragment>()!!.navController
        place.requireView().click(R.id.compareButton)
        assertEquals(R.id.cameraCompareFragment, nav.currentDestination!!.id)
        assertEquals("cam-1-2", (nav.currentBackStackEntry!!.arguments!!.getSerializable("camera") as Camera).cameraId)
        assertEquals("Kamera 2", nav.currentBackStackEntry!!.arguments!!.getString("cameraName"))

        // After popping back, the place screen is rebuilt, so the fragment is looked up again
        // before its archive button is clicked.
        nav.popBackStack()
        app.waitFor { main.find<PlaceFragment>()?.view != null }
        main.find<PlaceFragment>()!!.requireView().click(R.id.archivePreviewButton)
        assertEquals(R.id.archivePreviewFragment, nav.currentDestination!!.id)
    }

    @Test
    fun theTimelapseButtonOpensTheDailyVideosAndALongPressTheOrders() {
        val (main, place) = placeScreen()
        val nav = main.find<NavHostFragment>()!!.navController
        // A long press opens the list of daily videos for the current camera, and a plain click
        // opens the form for a new order.
        place.requireView().findViewById<View>(R.id.timelapseButton).performLongClick()
        assertEquals(R.id.timelapseLogsList, nav.currentDestination!!.id)
        assertEquals("cam-1-1", nav.currentBackStackEntry!!.arguments!!.getString("cameraId"))

        nav.popBackStack()
        app.waitFor { main.find<PlaceFragment>()?.view != null }
        main.find<PlaceFragment>()!!.requireView().click(R.id.timelapseButton)
        assertEquals(R.id.timelapseNewFragment, nav.currentDestination!!.id)
    }
}

/**
 * Between the app and the backend on [port], as a slow network: passes each request on, but holds
 * those whose body has [held] until [release], and counts them once answered.
 */
private class SlowLink(port: Int, held: String) {
    /**
     * One count: once released, every held request, including later matching ones, goes through.
     */
    val release = CountDownLatch(1)
    /**
     * Counts only held requests, and only after their response body is fully written.
     */
    val answered = AtomicInteger()
    private val client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()
    /**
     * Port 0 binds a free port on the loopback interface, and url below reads it back.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        // A cached pool gives each exchange its own thread, so a handler blocked on the latch does
        // not stall the app's other requests.
        executor = Executors.newCachedThreadPool()
        createContext("/") { exchange ->
            val body = exchange.requestBody.readAllBytes()
            val slow = String(body).contains(held)
            // Blocks this exchange's thread until release is counted down.
            if (slow) release.await()
            // Forwards to the backend with the same method, path and query.
            val request = HttpRequest.newBuilder(URI("http://127.0.0.1:$port${exchange.requestURI}"))
                .method(exchange.requestMethod, HttpRequest.BodyPublishers.ofByteArray(body))
            // Only these two headers are copied; the rest of the request's headers are dropped.
            listOf("Content-Type", "X-access-token").forEach { name -> exchange.requestHeaders.getFirst(name)?.let { request.header(name, it) } }
            val response = client.send(request.build(), HttpResponse.BodyHandlers.ofByteArray())
            // Falls back to JSON when the backend sends no content type.
            exchange.responseHeaders.set("Content-Type", response.headers().firstValue("Content-Type").orElse("application/json"))
            // The length is the exact body size; an empty body gives 0, which the server sends as
            // an empty chunked stream.
            exchange.sendResponseHeaders(response.statusCode(), response.body().size.toLong())
            exchange.responseBody.use { it.write(response.body()) }
            // Counted after the write, so a count of 2 means both held replies have been sent to
            // the app.
            if (slow) answered.incrementAndGet()
        }
        start()
    }
    /**
     * The port is read after binding, and the backend path is appended so the app's requests match
     * what the backend expects.
     */
    val url = "http://127.0.0.1:${server.address.port}/backend/"

    fun stop() = server.stop(0)
}
