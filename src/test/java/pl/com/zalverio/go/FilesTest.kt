/*
 * Covers the files that the place screen creates and the screens that show them: screenshots,
 * stream recordings, voice messages to a camera, the per-place file list, and the gallery with its
 * video player. Tests reach the screens as a user does, from the home tiles down through places
 * and cameras. They lay down JPEG files with back-dated modification times in the per-place,
 * per-camera directories to control the listing order. Hints are marked done before each test, and
 * private fields of the fragments are read by reflection to wait on state that the UI does not
 * show.
 */
package pl.com.zalverio.go

import android.Manifest
import android.content.ClipDescription
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.io.File
import java.time.Duration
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
import org.robolectric.shadows.ShadowToast
import org.videolan.libvlc.MediaPlayer
import pl.com.zalverio.go.activities.MainActivity
import pl.com.zalverio.go.core.FilesHelper
import pl.com.zalverio.go.core.Utils
import pl.com.zalverio.go.dialogs.ConfirmDialogFragment
import pl.com.zalverio.go.fragments.files.FilesFragment
import pl.com.zalverio.go.fragments.gallery.GalleryFragment
import pl.com.zalverio.go.fragments.home.HomeFragment
import pl.com.zalverio.go.fragments.objectFiles.ObjectFilesFragment
import pl.com.zalverio.go.fragments.place.cameras.CamerasFragment
import pl.com.zalverio.go.fragments.place.place.PlaceFragment
import pl.com.zalverio.go.fragments.place.places.PlacesFragment
import pl.com.zalverio.go.fragments.videoPlayer.VideoPlayerFragment

@RunWith(RobolectricTestRunner::class)
class FilesTest {
    @get:Rule
    val app = AppRule()

    /**
     * A getter, so each use reads the application Robolectric creates for the current test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun hintsSeen() {
        // Runs before every test, so these three hints are already done when the place screen
        // opens and do not cover its buttons.
        listOf("place", "ptz", "audio").forEach { Utils.markHintAsDoneFor(context, it) }
    }

    /**
     * Clicks the home tile whose label equals the given string resource; first throws
     * NoSuchElementException when no tile matches.
     */
    private fun homeTile(main: MainActivity, title: Int) =
        main.find<HomeFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).rows()
            .first { it.findViewById<TextView>(R.id.textView).text == main.getString(title) }.performClick()

    /** From home: Objects, the first place (1), its first camera (cam-1-1), once its stream is known. */
    private fun placeScreen(): Pair<MainActivity, PlaceFragment> {
        val main = app.signIn()
        homeTile(main, R.string.title_objects)
        // Waits for all three rows before clicking, so the click does not land on a list that is
        // still loading.
        app.waitFor { main.find<PlacesFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.rows()?.size == 3 }
        main.find<PlacesFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).rows()[0].performClick()
        app.waitFor { main.find<CamerasFragment>()?.view != null }
        main.find<CamerasFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).rows()[0].performClick()
        lateinit var place: PlaceFragment
        app.waitFor { main.find<PlaceFragment>()?.also { place = it }?.view != null }
        // currentCameraUri is private, so reflection reads it; placeScreen returns only after the
        // field is non-null.
        val uri = PlaceFragment::class.java.getDeclaredField("currentCameraUri").apply { isAccessible = true }
        app.waitFor { uri.get(place) != null }
        return main to place
    }

    /** From home: Files, the first place's files. */
    private fun placeFiles(): Pair<MainActivity, ObjectFilesFragment> {
        val main = app.signIn()
        homeTile(main, R.string.title_files)
        lateinit var rows: List<View>
        app.waitFor { main.find<FilesFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.rows()?.also { rows = it }?.size == 3 }
        // The row is picked by its title rather than by its position, so the order of the places
        // does not matter.
        rows.first { it.text(R.id.titleTextView) == "Budowa Osiedle Zielone" }.performClick()
        lateinit var files: ObjectFilesFragment
        app.waitFor { main.find<ObjectFilesFragment>()?.also { files = it }?.view != null }
        return main to files
    }

    /** A file as the place screen saves it for place 1's [camera], [minutesAgo] old. */
    private fun saved(name: String, minutesAgo: Int, video: Boolean = false, camera: Int = 0): File {
        // Place 1 and camera 0 are the ones placeScreen opens, so files saved here are the ones
        // its screens and the first place's file list show.
        val directory = if (video) FilesHelper.videoDirectory(context, 1, camera) else FilesHelper.imagesDirectory(context, 1, camera)
        return File(directory, name).apply {
            // A 32 by 18 JPEG is written even under a video name, so every saved file holds
            // decodable image bytes.
            outputStream().use { Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // The back-dating sets the order: with 2, 1 and 0 minutes, a newest-first list reads
            // the 0-minute file, then 1, then 2.
            setLastModified(System.currentTimeMillis() - minutesAgo * 60000L)
        }
    }

    /**
     * A JPEG starts with the bytes FF D8; for a file shorter than two bytes, take(2) returns fewer
     * and the comparison fails.
     */
    private fun isJpeg(file: File) = file.readBytes().take(2) == listOf(0xFF.toByte(), 0xD8.toByte())

    /**
     * Sends a single down or up at (1, 1); both event times are 0, so the length of a hold comes
     * from idling the main looper between calls.
     */
    private fun press(view: View, down: Boolean) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, if (down) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_UP, 1f, 1f, 0))

    private fun confirm(dialog: () -> ConfirmDialogFragment?) {
        // Waits until the dialog is actually showing, not just created; the lambda is called again
        // each time, so a dialog created late is still found.
        app.waitFor { dialog()?.dialog?.isShowing == true }
        dialog()!!.dialogView.click(R.id.confirmButton)
    }

    @Test
    fun aScreenshotIsSavedUnderThePlaceAndCameraAndPreviewedForThreeSeconds() {
        val (_, place) = placeScreen()
        place.requireView().click(R.id.screenshotButton)

        val preview = place.requireView().findViewById<View>(R.id.screenshotContainer)
        app.waitFor { preview.visibility == View.VISIBLE }
        // single() also checks that exactly one file was written for place 1, camera 0.
        assertTrue(isJpeg(FilesHelper.imagesDirectory(context, 1, 0).listFiles()!!.single()))
        app.waitFor { preview.visibility == View.GONE }
    }

    @Test
    fun aRecordingCopiesTheStreamToAFileWithTheTimerOnTheButtonAndShowsItsThumbnail() {
        // An older photo for the same camera and one for camera 1; neither is in the video
        // directory, so the recording is still its only file.
        saved("earlier.jpeg", 1)
        saved("other.jpeg", 2, camera = 1)
        val (main, place) = placeScreen()
        val record = place.requireView().findViewById<TextView>(R.id.recordButton)
        record.performClick()
        // Matches 00:00 to 00:09, the timer shown on the button during the first ten seconds.
        app.waitFor { record.text.matches(Regex("00:0\\d")) }

        lateinit var video: File
        // singleOrNull keeps the wait going while the directory is still empty, and the file found
        // is kept for the checks below.
        app.waitFor { FilesHelper.videoDirectory(context, 1, 0).listFiles()!!.singleOrNull()?.also { video = it } != null }
        // Stop is clicked only once the button is enabled again, bytes have reached the file and a
        // thumbnail exists, so it does not arrive while recording is still starting.
        app.waitFor { record.isEnabled && video.length() > 0 && place.recordingThumbnailFile != null }
        record.performClick()
        // After stopping, the button shows its idle recording label again.
        assertEquals(place.getString(R.string.button_title_recording), record.text.toString())
        assertTrue(isJpeg(video) && isJpeg(place.recordingThumbnailFile!!))
        val preview = place.requireView().findViewById<View>(R.id.screenshotContainer)
        assertEquals(View.VISIBLE, preview.visibility)

        // Its preview opens the gallery on it, the newest of the place's files.
        preview.performClick()
        lateinit var gallery: GalleryFragment
        app.waitFor { main.find<GalleryFragment>()?.also { gallery = it }?.view?.text(R.id.titleTextView)?.isNotEmpty() == true }
        // The title equals FilesHelper's title for the video, which shows that the gallery opened
        // on the recording and not on the older photo.
        assertEquals(FilesHelper.videoSource(context, video).title(), gallery.requireView().text(R.id.titleTextView))
    }

    /** The place screen with the audio panel open and claimed, the microphone allowed. */
    private fun microphone(): View {
        // Granted on the shadow application, so the app finds the microphone permission already
        // held.
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (_, place) = placeScreen()
        app.waitFor { place.objectArmingState != null }
        place.requireView().click(R.id.audioButton)
        // The panel counts as claimed once occupatedTypes contains audio; only then does the
        // record button inside it get pressed.
        app.waitFor { place.occupatedTypes.contains("audio") }
        return place.requireView().findViewById<View>(R.id.audioBottomContainer).findViewById(R.id.recordAudioButton)
    }

    @Test
    fun holdingTheMicrophoneStreamsAVoiceMessageToTheCamera() {
        val microphone = microphone()
        press(microphone, true)
        // Three seconds of main-looper time pass between down and up, making the hold long enough
        // to be sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        press(microphone, false)

        app.waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.alert_message_voice_message_sent_success) }
        // The backend records each voice message as a camera id and a byte count separated by a
        // space; single also checks that only one was sent.
        val (camera, bytes) = app.backend.voiceMessages.single().split(" ")
        assertEquals("cam-1-1", camera)
        assertTrue(bytes.toLong() > 0)
    }

    @Test
    fun aVoiceMessageShorterThanThreeSecondsIsCancelled() {
        val microphone = microphone()
        press(microphone, true)
        // Down and up with no idling between them make a hold of no length, so nothing is sent.
        press(microphone, false)

        app.waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.alert_message_voice_record_min_5_sek) }
        assertTrue(app.backend.voiceMessages.isEmpty())
    }

    @Test
    fun aPlacesFilesAreListedNewestFirstAndTheSelectedOnesDeleted() {
        val old = saved("old.jpeg", 2)
        val middle = saved("middle.jpeg", 1)
        val new = saved("new.jpeg", 0)
        val (main, screen) = placeFiles()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        app.waitFor { list.rows().size == 3 }
        // Titles are compared through FilesHelper's own title for each file, so the test does not
        // depend on how titles are formatted.
        assertEquals(listOf(new, middle, old).map { FilesHelper.imageSource(context, it).title() }, list.rows().map { it.text(R.id.textView) })

        // The long click starts selection with row 0, and in selection mode a plain click on row 2
        // adds it, so the new and old files are selected.
        list.rows()[0].performLongClick()
        list.rows()[2].performClick()
        // A selected row's thumbnail gets a SRC_ATOP filter in black_3E; assertEquals works
        // because PorterDuffColorFilter compares by colour and mode.
        assertEquals(PorterDuffColorFilter(context.getColor(R.color.black_3E), PorterDuff.Mode.SRC_ATOP),
            list.rows()[0].findViewById<ImageView>(R.id.imageView).colorFilter)
        assertEquals("${context.getString(R.string.title_selected)}: 2", screen.requireView().text(R.id.countTextView))
        screen.requireView().click(R.id.deleteFilesButton)
        confirm { screen.dialog<ConfirmDialogFragment>() }

        // Only the middle file remains on disk, and the list shrinks to that one row.
        assertEquals(listOf(false, true, false), listOf(new, middle, old).map { it.exists() })
        assertEquals(1, list.rows().size)
        // Deleting ends selection mode and hides its header; the selection button reopens it with
        // a count of 0.
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.selectionHeaderLinearLayout).visibility)
        screen.requireView().click(R.id.selectionButton)
        assertEquals("${context.getString(R.string.title_selected)}: 0", screen.requireView().text(R.id.countTextView))
        screen.requireView().click(R.id.shareFilesButton) // nothing selected, the deleted ones neither
        // Sharing goes through a chooser, so the actual share intent is the EXTRA_INTENT of the
        // activity that was started.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(ClipDescription.compareMimeTypes("image/jpeg", share.type)) // an app that takes photos matches
    }

    @Test
    fun theScreenshotPreviewOpensTheGalleryWhichPagesThroughThePlacesFilesAndSharesAndDeletesTheShownOne() {
        saved("earlier.jpeg", 1)
        val (main, place) = placeScreen()
        place.requireView().click(R.id.screenshotButton)
        val preview = place.requireView().findViewById<View>(R.id.screenshotContainer)
        app.waitFor { preview.visibility == View.VISIBLE }
        preview.performClick()
        lateinit var gallery: GalleryFragment
        app.waitFor { main.find<GalleryFragment>()?.also { gallery = it }?.view != null }
        val pager = gallery.requireView().findViewById<ViewPager2>(R.id.pager)
        // Two pages: the photo saved before and the new screenshot; the title must also be filled
        // before it is compared.
        app.waitFor { pager.adapter!!.itemCount == 2 && gallery.requireView().text(R.id.titleTextView).isNotEmpty() }

        // To the other page: the one shown is then shared and deleted.
        val titles = FilesHelper.imagesDirectory(context, 1, 0).listFiles()!!.associateBy { FilesHelper.imageSource(context, it).title() }
        // titles maps each image file of camera 0 to its gallery title; other is the file whose
        // title is not the one shown now.
        val other = titles.filterKeys { it != gallery.requireView().text(R.id.titleTextView) }.values.single()
        // With two pages, 1 minus currentItem flips between 0 and 1, and false skips the scroll
        // animation.
        pager.setCurrentItem(1 - pager.currentItem, false)
        app.waitFor { titles[gallery.requireView().text(R.id.titleTextView)] == other }

        gallery.requireView().click(R.id.shareImageButton)
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/jpeg", share.type)
        // The stream is a content URI from the app's file provider, ending in the file name, not a
        // file path.
        assertEquals("content://pl.com.zalverio.go.provider/shared/${other.name}", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())

        gallery.requireView().click(R.id.deleteImageButton)
        confirm { gallery.dialog<ConfirmDialogFragment>() }
        // Of the two files, only other is gone.
        assertEquals(listOf(other), titles.values.filterNot { it.exists() })
        // Once the file is deleted, the gallery closes and the place screen is shown again.
        app.waitFor { main.find<GalleryFragment>() == null && main.find<PlaceFragment>()?.view != null }
    }

    @Test
    fun aRecordingOpensOnItsPageOfTheGalleryAndPlaysInTheVideoPlayer() {
        // The video is the newest file, so it is row 0 of the list that the test clicks.
        saved("photo.jpeg", 1)
        val video = saved("video.mp4", 0, video = true)
        val (main, screen) = placeFiles()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        app.waitFor { list.rows().size == 2 }
        list.rows()[0].performClick()

        lateinit var gallery: GalleryFragment
        app.waitFor { main.find<GalleryFragment>()?.also { gallery = it }?.view != null }
        // Waiting on the video's title confirms that the gallery opened on the clicked file's
        // page.
        app.waitFor { gallery.requireView().text(R.id.titleTextView) == FilesHelper.videoSource(context, video).title() }
        gallery.requireView().click(R.id.playButton)

        lateinit var player: VideoPlayerFragment
        // The progress bar hidden is taken as the player having finished loading.
        app.waitFor { main.find<VideoPlayerFragment>()?.also { player = it }?.view?.findViewById<View>(R.id.progressBar)?.visibility == View.GONE }
        assertTrue(player.requireView().findViewById<View>(R.id.playPauseButton).isEnabled)
        // mediaPlayer is private, so reflection reads it to check the libVLC player's state
        // directly.
        val mediaPlayer = VideoPlayerFragment::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(player) as MediaPlayer
        assertTrue(mediaPlayer.isPlaying && mediaPlayer.vlcVout.areViewsAttached())
        // The player receives the recording as a file URI built from its absolute path.
        assertEquals("file://${video.absolutePath}", player.requireArguments().getString("videoUrl"))

        player.requireView().click(R.id.closeButton)
        app.waitFor { main.find<VideoPlayerFragment>() == null }
        // Once the fragment is gone, the libVLC player it held has been released.
        assertTrue(mediaPlayer.isReleased)
    }
}
