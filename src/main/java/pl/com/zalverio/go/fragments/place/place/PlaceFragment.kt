/*
 * Shows the live stream of one camera of a place through LibVLC and hosts the actions around it:
 * camera and quality switching, screenshots, recording to file, arming, PTZ moves and voice
 * messages. onCreate reads the place and camera index and builds the players, onViewCreated wires
 * the controls, and onResume starts playback and a 5-second arming poll that onPause stops. PTZ
 * and audio need a claim on the camera: a granted type enters occupatedTypes, a 1-second timer
 * renews every claimed type, and stopOccupate releases it. A sensor listener turns device rotation
 * into requested orientations, which swap between the portrait and fullscreen landscape layouts.
 */
package pl.com.zalverio.go.fragments.place.place

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Date
import java.util.HashSet
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import pl.com.zalverio.go.R
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.core.FileSource
import pl.com.zalverio.go.core.FilesHelper
import pl.com.zalverio.go.core.Utils
import pl.com.zalverio.go.core.VoiceRecorder
import pl.com.zalverio.go.databinding.FragmentPlaceBinding
import pl.com.zalverio.go.dialogs.InfoDialogFragment
import pl.com.zalverio.go.dialogs.arm.ArmDialogFragment
import pl.com.zalverio.go.dialogs.arm.DialogListener
import pl.com.zalverio.go.dialogs.disarm.DisarmDialogFragment
import pl.com.zalverio.go.dialogs.placeInfoDialog.PlaceInfoDialogFragment
import pl.com.zalverio.go.extensions.getPx
import pl.com.zalverio.go.models.ArmingState
import pl.com.zalverio.go.models.Permission
import pl.com.zalverio.go.models.Place
import pl.com.zalverio.go.models.requests.PTZMovementRequest
import pl.com.zalverio.go.views.HorizontalFullscreenSelectViewListener
import pl.com.zalverio.go.views.HorizontalSelectViewListener
import pl.com.zalverio.go.views.PTZAnimationView
import pl.com.zalverio.go.views.hintView.ArrowPosition
import pl.com.zalverio.go.views.hintView.Hint
import pl.com.zalverio.go.views.hintView.HintView

/**
 * Whole seconds from this date to now, truncated by the integer division; for example, a date 95
 * 500 ms in the past gives 95. A future date gives a negative value.
 */
private val Date.secondsSinceNow: Long
    get() = (Date().time - this.time) / 1000

/**
 * Copies the body's byte stream into the file, overwriting it, and returns true once both streams
 * are closed. Any exception while opening, reading or writing is caught and reported only as
 * false.
 */
fun ResponseBody.writeToFile(file: File) : Boolean {
    try {
        var inputStream: InputStream
        var outputStream: OutputStream

        var fileReader = ByteArray(32 * 1024)

        inputStream = this.byteStream()
        outputStream = FileOutputStream(file)

        // read returns -1 at the end of the stream, and the check below ends the loop on it.
        while (true) {
            val read = inputStream.read(fileReader)

            if (read <= 0) {
                break
            }

            // Only the bytes actually read are written, because the last chunk is usually shorter
            // than the 32 KiB buffer.
            outputStream.write(fileReader, 0, read)
        }

        outputStream.close()
        inputStream.close()

        return true
    } catch (e: Exception) {
        return false
    }
}

/**
 * Acts as the listener of both camera select views and of the arm and disarm dialogs this fragment
 * opens.
 */
class PlaceFragment : Fragment(),
    HorizontalSelectViewListener,
    DialogListener,
    HorizontalFullscreenSelectViewListener {

    /**
     * Set in onCreateView. Every view access goes through it, so the methods that touch views may
     * only run while the view exists.
     */
    lateinit var binding: FragmentPlaceBinding

    /**
     * Read from the arguments in onCreate. While it is null, the ids below resolve to null and
     * most actions return without doing anything.
     */
    private var place: Place? = null;
    /**
     * Index into place.cameras of the camera on screen. It also picks the directory for saved
     * images and videos, and the camera id sent with PTZ, occupancy and voice requests.
     */
    private var selectedCamera: Int = 0;
    private lateinit var libVLC: LibVLC;
    /**
     * Shows the live stream on binding.surfaceView. It is the only player attached to a surface.
     */
    private lateinit var mediaPlayer: MediaPlayer;
    /**
     * Plays the same stream separately, with a file output, so a recording runs without
     * interrupting the live view.
     */
    private lateinit var recordingMediaPlayer: MediaPlayer;
    /**
     * Chooses the stream query parameter in playUrl: "0" when true and "1" when false.
     */
    private var isHd = false;
    /**
     * The stream=1 variant of the current camera URL, set by playUrl and cleared by playCamera.
     * Recording needs it and does not start while it is null.
     */
    private var currentCameraUri: Uri? = null;
    /**
     * The last state received from the arming poll. PTZ and audio work only when it is Disarmed,
     * so a null state before the first response blocks them as well.
     */
    var objectArmingState: ArmingState? = null;
    /**
     * True while an arm or disarm dialog is attached. The poll then shows only the loading state
     * and does not fetch.
     */
    var armStateDialogShowed = false;
    private var armingStateTimer: Timer? = null;
    private var screenShotTimer: Timer? = null;
    private var isRecording = false;
    private var recordingStartDate: Date? = null;
    private var recordingTimer: Timer? = null;
    private val REQUEST_MICROPHONE = 9979;
    /**
     * Updated by onConfigurationChanged. In landscape, camera claims are requested at once; in
     * portrait they come only from the bottom panel, and a refused claim shows an alert.
     */
    var isPortrait = true;
    private val mainHandler: Handler = Handler(Looper.getMainLooper());
    /**
     * Replaced before each screenshot and recording with the source built for its target file.
     */
    private var fileSource: FileSource? = null;
    /**
     * When it is non-null at the moment recording stops, stopRecording shows it in the preview
     * thumbnail.
     */
    var recordingThumbnailFile: File? = null;
    /**
     * The latest hint overlay, kept so that onDestroyView can close it.
     */
    private var hintView: HintView? = null;

    // Holds a Configuration.ORIENTATION_* value derived from the sensor angle
    private var sensorOrientation: Int = Configuration.ORIENTATION_PORTRAIT;
    private var THRESHOLD = 0;
    /**
     * The orientation that updateOrientation requests from the activity. The sensor listener sets
     * it, and so do the fullscreen and close buttons.
     */
    private var preferredOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
    /**
     * While true, sensor changes are still recorded but no longer alter preferredOrientation, so
     * forced landscape holds whatever the device angle is.
     */
    private var forceLandscape = false;
    private var orientationEventListener: OrientationEventListener? = null;
    /**
     * The types ("ptz", "audio") for which a start request succeeded. They drive the heartbeat and
     * whether the fullscreen PTZ and voice controls are enabled.
     */
    val occupatedTypes: HashSet<String> = hashSetOf();
    private var occupancyHeartbeatTimer: Timer? = null;

    /**
     * Set during a voice recording so that updateOrientation leaves the pinned orientation alone.
     */
    var lockOrientation = false

    /**
     * Keeps VLC's output window the same size as the surface view after each layout. The same
     * instance is added in onViewCreated and removed in onDestroyView.
     */
    private val onLayoutChangeListener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
        mediaPlayer.vlcVout.setWindowSize(v?.width ?: 0, v?.height ?: 0)
    }

    /**
     * Installed in onResume and removed in onPause, so the switch triggers nothing while the
     * fragment is paused.
     */
    var stateChangeListener = CompoundButton.OnCheckedChangeListener{ button, b ->
        // React only to user presses, not to programmatic state updates
        if (!binding.armingSwitch.loading && button.isPressed) {
            changeArmingStateAction(b)
        }
    }

    /**
     * Keeps the flag and the labels of the three record buttons in step.
     */
    private fun setRecording(isRecording: Boolean) {
        this.isRecording = isRecording
        updateRecordingButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, place stays null and camera 0 is selected.
        arguments?.let {
            place = it.get("place") as Place?
            selectedCamera = it.getInt("selectedCamera", 0)
        }
        // A single LibVLC instance serves both players. "-vvv" asks the library for verbose
        // logging.
        var options = ArrayList<String>()
        options.add("-vvv")
        libVLC = LibVLC(requireContext(), options);
        mediaPlayer = MediaPlayer(libVLC);
        recordingMediaPlayer = MediaPlayer(libVLC)
        // Maps the sensor angle to portrait or landscape only inside 40-degree bands around 0, 90,
        // 180 and 270 degrees. Angles between the bands, and -1 for a flat device, keep the
        // previous value, so the result does not flicker near 45 degrees. For example, 75 gives
        // landscape and 50 keeps the last value.
        orientationEventListener = object : OrientationEventListener(requireContext()) {
            override fun onOrientationChanged(orientation: Int) {
                var sensorOrientation = sensorOrientation
                if ((orientation >= 340 || orientation < 20) && sensorOrientation != Configuration.ORIENTATION_PORTRAIT) {
                    sensorOrientation = Configuration.ORIENTATION_PORTRAIT
                } else if ((orientation in 70..109) && sensorOrientation != Configuration.ORIENTATION_LANDSCAPE) {
                    sensorOrientation = Configuration.ORIENTATION_LANDSCAPE
                } else if ((orientation in 160..199) && sensorOrientation != Configuration.ORIENTATION_PORTRAIT) {
                    sensorOrientation = Configuration.ORIENTATION_PORTRAIT
                } else if ((orientation in 250..289) && sensorOrientation != Configuration.ORIENTATION_LANDSCAPE) {
                    sensorOrientation = Configuration.ORIENTATION_LANDSCAPE
                }
                // Only a real change is applied. In forced landscape the new value is stored but
                // the requested orientation stays as it is.
                if (this@PlaceFragment.sensorOrientation != sensorOrientation) {
                    this@PlaceFragment.sensorOrientation = sensorOrientation
                    if (!forceLandscape) {
                        when (sensorOrientation) {
                            Configuration.ORIENTATION_LANDSCAPE -> {
                                preferredOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                            }
                            Configuration.ORIENTATION_PORTRAIT -> {
                                preferredOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                            }
                        }
                        updateOrientation()
                    }
                }
            }
        }
        // Keeps this instance across activity recreation, so the players and timers built here
        // survive while the views are rebuilt.
        retainInstance = true;
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlaceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A scale of 0 lets VLC fit the video to its window instead of applying a fixed zoom.
        mediaPlayer.videoScale = MediaPlayer.ScaleType.SURFACE_BEST_FIT
        mediaPlayer.aspectRatio = "16:9"
        mediaPlayer.scale = 0f

        binding.surfaceView.addOnLayoutChangeListener(onLayoutChangeListener);

        binding.qualityButton.setOnClickListener { qualityButtonAction() }
        binding.qualityButtonFullscreen.setOnClickListener { qualityButtonAction() }

        binding.screenshotButton.setOnClickListener { screenshotButtonAction() }
        binding.screenshotButtonFullscreen.setOnClickListener { screenshotButtonAction() }
        binding.infoButton.setOnClickListener { infoButtonAction() }
        binding.recordButton.setOnClickListener { recordButtonAction() }
        binding.recordButtonFullscreen.setOnClickListener { recordButtonAction() }

        binding.screenshotContainer.setOnClickListener { goToGallery() }

        // The fullscreen button toggles forced landscape. The close button always returns to
        // sensor portrait.
        binding.fullscreenButton.setOnClickListener { changeScreenOrientation() }
        binding.closeButton.setOnClickListener { closeFullscreenAction() }

        binding.compareButton.setOnClickListener { compareButtonAction() }
        binding.archivePreviewButton.setOnClickListener { archivePreviewButtonAction() }
        binding.timelapseButton.setOnClickListener { timelapseButtonAction() }
        // A long press opens the timelapse orders of the camera instead of its daily videos.
        binding.timelapseButton.setOnLongClickListener { timelapseButtonAction(R.id.action_placeFragment_to_timelapseLogsList); true }

        binding.ptzButton.setOnClickListener {
            toggleBottomContainer(ptz = true, audio = false)
        }
        binding.audioButton.setOnClickListener {
            toggleBottomContainer(ptz = false, audio = true)
        }

        binding.ptzBottomContainer.qualityPtzButton.setOnClickListener { qualityButtonAction() }
        binding.ptzBottomContainer.recordPtzButton.setOnClickListener { recordButtonAction() }
        binding.ptzBottomContainer.screenshotPtzButton.setOnClickListener { screenshotButtonAction() }
        binding.ptzBottomContainer.audioPtzButton.setOnClickListener { toggleBottomContainer(ptz = false, audio = true) }

        binding.cameraSelectView.listener = this
        binding.cameraSelectViewFullscreen.listener = this

        binding.safeButton.setOnClickListener { operationCenterCallAction() }

        // Keep the portrait video area at least 16:9, leaving room for the controls below
        binding.root.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            if (v.width > 0 && v.height > 0) {
                // For example, a 1080-px-wide root whose height minus getPx(400) leaves 1000 gives
                // 1.08. maxOf then picks 16/9, which is stored as the string "1.7777778".
                val ratio = v.width.toFloat() / (v.height - getPx(400)).toFloat()
                val newRatio = maxOf(16f / 9f, ratio).toString()
                val layoutParams = binding.surfaceViewContainerPortrait.layoutParams as ConstraintLayout.LayoutParams
                // Comparing the strings keeps the code from setting layout params again on every
                // layout pass, which would trigger yet another layout.
                if (newRatio != layoutParams.dimensionRatio) {
                    layoutParams.dimensionRatio = newRatio
                    binding.surfaceViewContainerPortrait.layoutParams = layoutParams
                    // In landscape the surface view uses the landscape container's params and is
                    // left as it is.
                    if (isPortrait) {
                        binding.surfaceView.layoutParams = layoutParams
                    }
                }
            }
        }

        binding.headerTextView.text = place?.alternativeName

        // Each PTZ control calls its action with true on touch-down and false on release or
        // cancel, so the camera moves only while the control is held.
        binding.ptzBottomContainer.directionPad.rightButton.setOnTouchListener(PressAndHoldListener { ptzRightAction(it) })
        binding.ptzBottomContainer.directionPad.upButton.setOnTouchListener(PressAndHoldListener { ptzUpAction(it) })
        binding.ptzBottomContainer.directionPad.downButton.setOnTouchListener(PressAndHoldListener { ptzDownAction(it) })
        binding.ptzBottomContainer.directionPad.leftButton.setOnTouchListener(PressAndHoldListener { ptzLeftAction(it) })
        binding.ptzBottomContainer.ptzZoomIn.setOnTouchListener(PressAndHoldListener { ptzZoomIn(it) })
        binding.ptzBottomContainer.ptzZoomOut.setOnTouchListener(PressAndHoldListener { ptzZoomOut(it) })

        binding.directionPadFullscreen.rightButtonFullscreen.setOnTouchListener(PressAndHoldListener { ptzRightAction(it) })
        binding.directionPadFullscreen.upButtonFullscreen.setOnTouchListener(PressAndHoldListener { ptzUpAction(it) })
        binding.directionPadFullscreen.downButtonFullscreen.setOnTouchListener(PressAndHoldListener { ptzDownAction(it) })
        binding.directionPadFullscreen.leftButtonFullscreen.setOnTouchListener(PressAndHoldListener { ptzLeftAction(it) })
        binding.ptzFullscreenZoomIn.setOnTouchListener(PressAndHoldListener { ptzZoomIn(it) })
        binding.ptzFullscreenZoomOut.setOnTouchListener(PressAndHoldListener { ptzZoomOut(it) })

        // The voice message records only while the microphone control is held.
        binding.audioBottomContainer.recordAudioButton.setOnTouchListener(PressAndHoldListener { audioRecordAction(it) })
        binding.voiceRecordFullscreenButton.touchListener = PressAndHoldListener { audioRecordFullscreenAction(it) }

        // In landscape a tap toggles the overlay controls. In portrait a tap does nothing.
        binding.surfaceView.tapListener = View.OnClickListener {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.landscapeContainer.visibility = if (binding.landscapeContainer.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }

        // Dismissing by fling hides the panel and releases both camera claims, because the panel
        // is the only way to reach PTZ and audio in portrait.
        val swipeGesture = SwipeGesture(requireContext(), binding.bottomSwipeContainer) {
            binding.bottomSwipeContainer.visibility = View.INVISIBLE
            binding.bottomSwipeOverlay.visibility = View.GONE
            stopOccupate("ptz")
            stopOccupate("audio")
        }

        // The overlay consumes every touch, so the views behind it receive none while the panel is
        // open.
        binding.bottomSwipeOverlay.setOnTouchListener { view, motionEvent ->
            swipeGesture.gesture.onTouchEvent(motionEvent)
            true
        }
    }

    /**
     * Opens, switches or closes the bottom panel. Passing false for both always closes it; a
     * refused claim in portrait closes the panel this way. While the object is not Disarmed, open
     * requests get an alert instead, but closing still goes through.
     */
    fun toggleBottomContainer(ptz: Boolean, audio: Boolean) {
        if (objectArmingState != ArmingState.Disarmed && (ptz || audio)) {
            if (isAdded && context != null) {
                showAlert(context?.getString(R.string.alert_message_featureNotAvailableObjectArmed))
            }
            return
        }
        val ptzShowed = binding.ptzBottomContainer.root.visibility == View.VISIBLE
        val audioShowed = binding.audioBottomContainer.root.visibility == View.VISIBLE
        // Tapping the button of the panel already showing, or asking for neither panel, closes it.
        // Otherwise the panel opens or switches its content.
        if (!ptz && !audio || binding.bottomSwipeContainer.visibility == View.VISIBLE && (ptzShowed && ptz || audioShowed && audio)) {
            binding.bottomSwipeOverlay.visibility = View.GONE
            // translationY 0 is the closed position. The open position is the panel height minus
            // getPx(10), as set below.
            binding.bottomSwipeContainer.animate().translationY(0f).setDuration(500).withEndAction {
                binding.bottomSwipeContainer.visibility = View.GONE
            }.start()
        } else {
            binding.bottomSwipeOverlay.visibility = View.VISIBLE
            binding.bottomSwipeContainer.visibility = View.VISIBLE

            if (ptz) {
                showPtzHints()
            } else {
                showAudioHints()
            }

            binding.ptzBottomContainer.root.visibility = if (ptz) View.VISIBLE else View.GONE
            binding.audioBottomContainer.root.visibility = if (audio) View.VISIBLE else View.GONE

            // Posted so that measuredHeight is read after the panel has become visible and been
            // measured.
            binding.root.post {
                binding.bottomSwipeContainer.animate().translationY(binding.bottomSwipeContainer.measuredHeight.toFloat() - getPx(10)).setDuration(500).start()
            }
        }
        // Claim or release the camera once the panel animation has settled
        Handler().postDelayed({
            if (binding.bottomSwipeContainer.visibility == View.VISIBLE) {
                if (ptz) {
                    startOccupate("ptz")
                } else if (audio) {
                    startOccupate("audio")
                }
            } else {
                stopOccupate("ptz")
                stopOccupate("audio")
            }
        }, 600)
    }

    private fun showPtzHints() {
        val key = "ptz"

        // Each key's hints appear once. The lambda given to HintView marks the key as done. The
        // 1-second delayed show is skipped when the fragment has no view.
        if (Utils.shouldShowHint(requireContext(), key)) {
            val hints = listOf(
                Hint(binding.ptzBottomContainer.directionPad.backgroundContainer, "Sterowanie kamerą PTZ", "Przytrzymaj kierunki manipulatora aby sterować obiektywem kamery. Podczas sterowania na ekranie pojawią się wskaźniki kierunkowe kamery.", ArrowPosition.BOTTOM),
                Hint(binding.ptzBottomContainer.ptzZoomIn, "Zbliżanie i oddalanie obrazu", "Za pomocą \"+\" i \"-\" zbliż lub oddal obserwowany obraz. W trakcie zmiany odległości na ekranie pojawią się wskaźniki powiększenia kamery.", ArrowPosition.BOTTOM),
                Hint(binding.ptzBottomContainer.swipeAnchorView, "Panel PTZ", "Przeciągnij w górę aby zamknąć panel sterowania PTZ.", ArrowPosition.BOTTOM),
            )
            hintView = HintView(requireContext(), hints) {
                Utils.markHintAsDoneFor(requireContext(), key)
            }
            view?.postDelayed({
                hintView?.show()
            }, 1000)
        }
    }

    private fun showAudioHints() {
        val key = "audio"

        if (Utils.shouldShowHint(requireContext(), key)) {
            val hints = listOf(
                Hint(binding.audioBottomContainer.recordAudioButton, "Komunikaty głosowe", "Aby wydać komunikat głosowy, przytrzymaj ikonę mikrofonu (ikona zmieni kolor na pomarańczowy). Komunikat musi trwać min. 3s.", ArrowPosition.BOTTOM),
                Hint(binding.audioBottomContainer.swipeAnchorView, "Panel komunikatów głosowych", "Przeciągnij w górę aby zamknąć panel komunikatów głosowych.", ArrowPosition.BOTTOM),
            )
            hintView = HintView(requireContext(), hints) {
                Utils.markHintAsDoneFor(requireContext(), key)
            }
            view?.postDelayed({
                hintView?.show()
            }, 1000)
        }
    }

    /**
     * The switch's new value picks the dialog. Because this fragment is the dialog's listener,
     * attached and detached pause and resume the arming poll.
     */
    private fun changeArmingStateAction(arm: Boolean) {
        if (arm) {
            val dialog = ArmDialogFragment()
            dialog.listener = this
            dialog.place = place
            dialog.show(childFragmentManager, null)
        } else {
            val dialog = DisarmDialogFragment()
            dialog.listener = this
            dialog.place = place
            dialog.show(childFragmentManager, null)
        }
    }

    /**
     * Everything started here is stopped in onPause. The camera counts are applied again because
     * the select views may be new after onViewCreated.
     */
    override fun onResume() {
        super.onResume()

        binding.armingSwitch.setOnCheckedChangeListener(stateChangeListener)

        binding.cameraSelectView.items = place?.cameras?.size ?: 0
        binding.cameraSelectView.selectedItem = selectedCamera

        binding.cameraSelectViewFullscreen.items = place?.cameras?.size ?: 0
        binding.cameraSelectViewFullscreen.selectedItem = selectedCamera

        attachToSurface(mediaPlayer, binding.surfaceView)

        playCamera(selectedCamera)

        updateArmingState()

        // The poll runs only with the arming permission. The first tick fires at once and then
        // every 5 s; each tick posts the update to the main thread.
        if (place?.has(Permission.Arming) == true) {
            armingStateTimer = Timer()
            armingStateTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    mainHandler.post { updateArmingState() }
                }
            }, 0, 5000)
        }

        // Lets the device rotate freely while this screen is active. onPause pins portrait again.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        orientationEventListener?.enable()

        if (Utils.shouldShowHint(requireContext(), "place")) {
            showPlaceHints()
        }
    }

    private fun showPlaceHints() {
        val hints = listOf(
            Hint(binding.recordButton, "Nagrywanie ekranu", "Dotknij aby nagrać obraz z aktualnie wyświetlanej kamery (min 3s.). Ponowne dotknięcie zakończy nagrywanie i zapisze film na pulpicie aplikacji w folderze \"Pliki\".", ArrowPosition.BOTTOM),
            Hint(binding.screenshotButton, "Zrzut ekranu", "Dotknij aby zrobić zdjęcie z aktualnie wyświetlanej kamery. Obraz zostanie zapisany na pulpicie aplikacji w folderze \"Pliki\".", ArrowPosition.BOTTOM)
        )
        val key = "place"
        hintView = HintView(requireContext(), hints) {
            Utils.markHintAsDoneFor(requireContext(), key)
        }
        view?.postDelayed({
            hintView?.show()
        }, 1000)
    }

    private fun infoButtonAction() {
        val dialog = PlaceInfoDialogFragment()
        dialog.place = place
        dialog.show(childFragmentManager, null)
    }

    /**
     * Claims are dropped locally here, so no heartbeat keeps running while the fragment is paused.
     * The end requests go out in onDestroyView.
     */
    override fun onPause() {
        super.onPause();

        occupancyHeartbeatTimer?.cancel()
        occupatedTypes.clear()
        binding.armingSwitch.setOnCheckedChangeListener(null)
        armingStateTimer?.cancel()
        mediaPlayer.stop()

        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        orientationEventListener?.disable()
    }

    /**
     * The player belongs to the retained instance and outlives the view, so its VLC views are
     * detached here. onResume attaches them to the new surface.
     */
    override fun onDestroyView() {
        super.onDestroyView();
        stopOccupate("ptz")
        stopOccupate("audio")
        hintView?.close()
        binding.surfaceView.removeOnLayoutChangeListener(onLayoutChangeListener)
        mediaPlayer.vlcVout.detachViews()
    }

    /**
     * Landscape requests the PTZ and audio claims at once when both the camera and the permissions
     * allow, since the fullscreen layout shows those controls directly. Portrait releases both
     * claims.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        isPortrait = !landscape
        if (landscape) {
            val camera = place?.cameras?.get(selectedCamera)
            val ptz = camera?.isPtz() == true && place?.has(Permission.PTZ) == true
            val audio = camera?.isAudio() == true && place?.has(Permission.VoiceMessages) == true
            if (ptz) {
                startOccupate("ptz")
            }
            if (audio) {
                startOccupate("audio")
            }
            configLandscapeMode()
        } else {
            configPortraitMode()
            stopOccupate("audio")
            stopOccupate("ptz")
        }
        // attachToSurface does nothing when views are already attached.
        attachToSurface(mediaPlayer, binding.surfaceView)
    }

    /**
     * Skipped while a voice message pins the orientation. preferredOrientation keeps its new value
     * and is applied on the next update.
     */
    private fun updateOrientation() {
        if (!lockOrientation) {
            activity?.requestedOrientation = preferredOrientation
        }
    }

    /**
     * The portrait PTZ button is made transparent and disabled rather than removed, so it keeps
     * its place in the layout.
     */
    private fun configLandscapeMode() {
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN;
        binding.surfaceView.layoutParams = binding.surfaceViewContainerLandscape.layoutParams
        binding.landscapeContainer.visibility = View.VISIBLE
        binding.fullscreenContainer.visibility = View.VISIBLE
        binding.fullscreenButton.visibility = View.GONE
        binding.ptzButton.alpha = 0.0f
        binding.ptzButton.isEnabled = false

        binding.bottomSwipeOverlay.visibility = View.GONE
    }

    /**
     * Also closes any open bottom panel, without animation.
     */
    private fun configPortraitMode() {
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        binding.surfaceView.layoutParams = binding.surfaceViewContainerPortrait.layoutParams
        binding.landscapeContainer.visibility = View.GONE
        binding.fullscreenContainer.visibility = View.GONE
        binding.fullscreenButton.visibility = View.VISIBLE
        binding.ptzButton.alpha = 1.0f
        binding.ptzButton.isEnabled = true

        binding.bottomSwipeContainer.visibility = View.INVISIBLE
        binding.bottomSwipeOverlay.visibility = View.GONE
    }

    /**
     * Toggles forced landscape. Turning it off returns to sensor portrait, not to the angle the
     * sensor currently reports.
     */
    private fun changeScreenOrientation() {
        forceLandscape = !forceLandscape

        preferredOrientation = if (forceLandscape) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        updateOrientation()
    }

    private fun closeFullscreenAction() {
        forceLandscape = false
        preferredOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        updateOrientation()
    }

    /**
     * stopOccupate runs before selectedCamera changes, so the end requests carry the old camera's
     * id. currentCameraUri is cleared so that recording cannot start until the new URL arrives. In
     * landscape, claims for the new camera are requested at once.
     */
    private fun playCamera(position: Int) {
        stopOccupate("ptz")
        stopOccupate("audio")
        currentCameraUri = null;
        selectedCamera = position
        updateViewForCurrentCamera()
        loadCameraUrl();
        if (!isPortrait && place?.cameras?.get(selectedCamera)?.isPtz() == true && place?.has(Permission.PTZ) == true) {
            startOccupate("ptz")
        }
        if (!isPortrait && place?.cameras?.get(selectedCamera)?.isAudio() == true && place?.has(Permission.VoiceMessages) == true) {
            startOccupate("audio")
        }
    }

    /**
     * Visibility follows the camera's capability plus the permission. Enabled state also needs a
     * granted claim and a Disarmed object, so fullscreen controls can show while inactive. An
     * out-of-range index leaves every view unchanged.
     */
    fun updateViewForCurrentCamera() {
        if (selectedCamera >= (place?.cameras?.size ?: 0)) {
            return
        }
        val ptz = place?.cameras?.get(selectedCamera)?.isPtz() == true && place?.has(Permission.PTZ) == true
        val audio = place?.cameras?.get(selectedCamera)?.isAudio() == true && place?.has(Permission.VoiceMessages) == true
        binding.ptzButton.visibility = if (ptz) View.VISIBLE else View.GONE
        binding.audioButton.visibility = if (audio) View.VISIBLE else View.GONE
        binding.ptzBottomContainer.audioPtzButton.visibility = if (audio) View.VISIBLE else View.GONE
        binding.voiceRecordFullscreenButton.visibility = if (audio) View.VISIBLE else View.GONE
        binding.directionPadFullscreen.root.visibility = if (ptz) View.VISIBLE else View.GONE
        binding.fullscreenZoomContainer.visibility = if (ptz) View.VISIBLE else View.GONE

        binding.voiceRecordFullscreenButton.isEnabled = occupatedTypes.contains("audio") && objectArmingState == ArmingState.Disarmed
        binding.directionPadFullscreen.root.isEnabled = occupatedTypes.contains("ptz") && objectArmingState == ArmingState.Disarmed
        binding.fullscreenZoomContainer.isEnabled = occupatedTypes.contains("ptz") && objectArmingState == ArmingState.Disarmed
        // The buttons carry the touch listeners, so they follow their containers.
        listOf(binding.directionPadFullscreen.upButtonFullscreen, binding.directionPadFullscreen.downButtonFullscreen,
            binding.directionPadFullscreen.leftButtonFullscreen, binding.directionPadFullscreen.rightButtonFullscreen,
            binding.ptzFullscreenZoomIn, binding.ptzFullscreenZoomOut).forEach { it.isEnabled = binding.fullscreenZoomContainer.isEnabled }
    }

    /**
     * Returns without a request when the index is out of range or either id is missing.
     */
    private fun loadCameraUrl() {
        if (selectedCamera >= (place?.cameras?.size ?: 0)) {
            return
        }
        val objectId = place?.objectId
        val cameraId = place?.cameras?.get(selectedCamera)?.cameraId

        if (objectId == null || cameraId == null) {
            return
        }

        // LoadCameraUrlTask runs off the main thread and receives this fragment.
        CoroutineScope(Dispatchers.IO).launch {
            LoadCameraUrlTask(objectId, cameraId, this@PlaceFragment).run()
        }
    }

    fun playUrl(url: String) {
        mediaPlayer.stop()
        mediaPlayer.media?.release()
        val uriBuilder = Uri.parse(url.replace("{", "%7B").replace("}", "%7D")).buildUpon()
        val uriBuilderNotHd = Uri.parse(url.replace("{", "%7B").replace("}", "%7D")).buildUpon()
        uriBuilder.appendQueryParameter("stream", if (isHd) "0" else "1")
        currentCameraUri = uriBuilderNotHd.appendQueryParameter("stream", "1").build()
        val uri = uriBuilder.build();
        val media = Media(libVLC, uri);
        media.addOption("-vvv");
        media.addOption(":rtsp-tcp");
        mediaPlayer.media = media;
        mediaPlayer.play();
    }

    /**
     * Attaches only once. Calling it again while views are attached keeps the current surface.
     */
    private fun attachToSurface(mediaPlayer: MediaPlayer, texture: TextureView) {
        val vlcVout = mediaPlayer.vlcVout;
        if (!vlcVout.areViewsAttached()) {
            vlcVout.setVideoView(texture);
            vlcVout.attachViews();
        }
    }

    /**
     * While a dialog is open, it only shows the loading state. Otherwise it fetches on an IO
     * coroutine and hands the result to updateArmingStateRefresh or updateArmingStateHide on the
     * main thread. Without an object id or the arming permission, the switch is hidden.
     */
    private fun updateArmingState() {
        if (armStateDialogShowed) {
            binding.armingSwitch.loading = true
            binding.armingProgressBar.visibility = View.VISIBLE
            return;
        }

        val objectId = place?.objectId

        if (objectId != null && place?.has(Permission.Arming) == true) {
            CoroutineScope(Dispatchers.IO).launch {
                when (val result = safeApiCall { updateArmingStateRequest(objectId) }) {
                    is Result.Success -> {
                        objectArmingState = result.data.objectArmingState
                        withContext(Dispatchers.Main) {
                            updateArmingStateRefresh(this@PlaceFragment)
                        }
                    }
                    is Result.Error -> {
                        withContext(Dispatchers.Main) {
                            updateArmingStateHide(this@PlaceFragment)
                        }
                    }
                }
            }
        } else {
            binding.armingSwitch.visibility = View.GONE
        }
    }

    /**
     * Replaying the current camera also releases the claims and, in landscape, requests them
     * again.
     */
    private fun qualityButtonAction() {
        isHd = !isHd;
        updateQualityButton()
        playCamera(selectedCamera)
    }

    /**
     * The image goes into the directory for the object and the camera index. ScreenshotTask runs
     * off the main thread.
     */
    private fun screenshotButtonAction() {
        val objectId = place?.objectId
        val cameraId = place?.cameras?.get(selectedCamera)?.cameraId

        if (objectId == null || cameraId == null) {
            return
        }
        val filename = FilesHelper.filename("jpeg")
        val directory = FilesHelper.imagesDirectory(requireContext(), objectId, selectedCamera);
        val file = File(directory, filename)
        fileSource = FilesHelper.imageSource(requireContext(), file)

        CoroutineScope(Dispatchers.IO).launch {
            ScreenshotTask(file, objectId, cameraId, this@PlaceFragment).run()
        }
    }

    /**
     * The thumbnail save is launched before the URI check, so it runs even when recording then
     * returns because no stream URI is known yet.
     */
    private fun startRecording() {
        val objectId = place?.objectId
        val cameraId = place?.cameras?.get(selectedCamera)?.cameraId

        if (objectId == null || cameraId == null) {
            return
        }

        val filename = FilesHelper.filename("mp4");
        // For example, "x.mp4" becomes "x.jpeg"; replace changes every "mp4" in the name.
        val previewFileName = filename.replace("mp4", "jpeg")

        val previewDirectory = FilesHelper.thumbnailsDirectory(requireContext());
        val previewFile = File(previewDirectory, previewFileName);

        CoroutineScope(Dispatchers.IO).launch {
            saveRecordingThumbnail(previewFile, this@PlaceFragment, objectId, cameraId)
        }

        val videoDirectory = FilesHelper.videoDirectory(requireContext(), objectId, selectedCamera);
        val file = File(videoDirectory, filename);
        fileSource = FilesHelper.videoSource(requireContext(), file)

        val uri = currentCameraUri ?: return
        setRecording(true)
        val media = Media(libVLC, uri);
        media.addOption(":rtsp-tcp");
        media.addOption(":screen-fps=24")
        // The stream output duplicates the played stream into the mp4 file. ":sout-keep" keeps
        // that output open.
        media.addOption(":sout=#duplicate{dst=std{access=file,mux=mp4,dst=" + file.absolutePath + "}")
        media.addOption(":sout-keep")
        recordingMediaPlayer.media = media
        recordingMediaPlayer.play()
        recordingStartDate = Date()

        // Ticks every second on the main thread to refresh the elapsed-time labels.
        recordingTimer = Timer()
        recordingTimer!!.schedule(object : TimerTask() {
            override fun run() {
                mainHandler.post { updateRecordingButton() }
            }
        }, 0, 1000)

        // Block the record buttons for the minimum recording length
        binding.recordButton.isEnabled = false
        binding.recordButton.alpha = 0.5f

        binding.recordButtonFullscreen.isEnabled = false
        binding.recordButtonFullscreen.alpha = 0.5f

        binding.ptzBottomContainer.recordPtzButton.isEnabled = false
        binding.ptzBottomContainer.recordPtzButton.alpha = 0.5f
        mainHandler.postDelayed({
            binding.recordButton.isEnabled = true
            binding.recordButton.alpha = 1.0f

            binding.recordButtonFullscreen.isEnabled = true
            binding.recordButtonFullscreen.alpha = 1.0f

            binding.ptzBottomContainer.recordPtzButton.isEnabled = true
            binding.ptzBottomContainer.recordPtzButton.alpha = 1.0f
        }, 3000)
    }

    /**
     * Stopping the player ends the file output. The preview appears only if a thumbnail file was
     * stored.
     */
    private fun stopRecording() {
        recordingMediaPlayer.stop()
        setRecording(false)
        recordingTimer?.cancel()
        recordingThumbnailFile?.let {
            screenShotAnimation(it)
        }
    }

    private fun recordButtonAction() {
        if (isRecording) {
            stopRecording()
        } else {
            startRecording();
        }
    }

    private fun updateRecordingButton() {
        if (isRecording) {
            // For example, 125 s gives minutes 2 and rest 5, shown as "02:05". A missing start
            // date shows "00:00".
            val seconds = if (recordingStartDate != null) recordingStartDate!!.secondsSinceNow else 0L
            val minutes = (seconds / 60.0).toInt()
            val rest = seconds - minutes * 60
            binding.recordButton.text = String.format("%02d:%02d", minutes, rest)
            binding.ptzBottomContainer.recordPtzButton.text = String.format("%02d:%02d", minutes, rest)
            binding.recordButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.recording_red, 0, 0)
            binding.ptzBottomContainer.recordPtzButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.recording_red, 0, 0)

            binding.recordButtonFullscreen.text = String.format("%02d:%02d", minutes, rest)
            binding.recordButtonFullscreen.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            val pad = getPx(10).toInt()
            binding.recordButtonFullscreen.setPadding(pad, pad, pad, pad)
            binding.recordButtonFullscreen.setBackgroundResource(R.drawable.rect_radius30_orange)
        } else {
            binding.recordButton.text = getString(R.string.button_title_recording)
            binding.recordButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.video, 0, 0)
            binding.ptzBottomContainer.recordPtzButton.text = ""
            binding.ptzBottomContainer.recordPtzButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.video, 0, 0)

            binding.recordButtonFullscreen.text = ""
            binding.recordButtonFullscreen.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.video, 0, 0)
            binding.recordButtonFullscreen.setBackgroundResource(R.drawable.rect_radius30_transparent30)
            val pad = getPx(15).toInt()
            binding.recordButtonFullscreen.setPadding(pad, pad, pad, pad)
        }
    }

    private fun updateQualityButton() {
        binding.qualityButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (isHd) R.drawable.hd else R.drawable.sd, 0, 0)
        binding.qualityButtonFullscreen.setImageResource(if (isHd) R.drawable.hd else R.drawable.sd)
        binding.ptzBottomContainer.qualityPtzButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (isHd) R.drawable.hd else R.drawable.sd, 0, 0)
    }

    /**
     * Keeps both select views in step, whichever one reported the selection.
     */
    override fun didSelectItem(position: Int) {
        binding.cameraSelectView.selectedItem = position
        binding.cameraSelectViewFullscreen.selectedItem = position
        playCamera(position);
    }

    /**
     * Shows the image for 3 s. The timer fires on its own thread, so the hide is posted to the
     * main handler. Tapping the preview opens the gallery.
     */
    fun screenShotAnimation(file: File) {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath);

        val roundedBitmap = RoundedBitmapDrawableFactory.create(resources, bitmap)
        roundedBitmap.cornerRadius = getPx(5)

        binding.screenshotImageView.clipToOutline = true
        binding.screenshotImageView.setImageDrawable(roundedBitmap)
        binding.screenshotContainer.visibility = View.VISIBLE
        screenShotTimer = Timer()
        screenShotTimer!!.schedule(object : TimerTask() {
            override fun run() {
                mainHandler.post {
                    binding.screenshotContainer.visibility = View.GONE
                }
            }
        }, 3000)
    }

    /**
     * A plain tap uses the default destination. The long press passes the timelapse log list
     * instead.
     */
    private fun timelapseButtonAction(action: Int = R.id.action_placeFragment_to_timelapseNewFragment) {
        val cameraId = place?.cameras?.get(selectedCamera)?.cameraId
        val bundle = bundleOf("place" to place, "cameraId" to cameraId, "selectedCamera" to selectedCamera)
        findNavController().navigate(action, bundle)
    }

    private fun goToGallery() {
        val bundle = bundleOf("place" to place)
        findNavController().navigate(R.id.action_placeFragment_to_galleryFragment, bundle)
    }

    private fun compareButtonAction() {
        val camera = place?.cameras?.get(selectedCamera)
        // The camera name is the 1-based position; for example, index 0 gives the camera title
        // followed by " 1".
        val bundle = bundleOf("place" to place, "camera" to camera, "cameraName" to getString(R.string.title_camera) + " " + (selectedCamera + 1))
        findNavController().navigate(R.id.action_placeFragment_to_cameraCompareFragment, bundle)
    }

    private fun archivePreviewButtonAction() {
        val camera = place?.cameras?.get(selectedCamera)
        val bundle = bundleOf("place" to place, "camera" to camera, "cameraName" to getString(R.string.title_camera) + " " + (selectedCamera + 1))
        findNavController().navigate(R.id.action_placeFragment_to_archivePreviewFragment, bundle)
    }

    private fun operationCenterCallAction() {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:+48000000000")
        startActivity(intent)
    }

    /**
     * An arm or disarm dialog is open, so the poll switches to the loading state.
     */
    override fun attached() {
        armStateDialogShowed = true
        updateArmingState()
    }

    /**
     * The dialog is gone, so polling resumes with an immediate fetch.
     */
    override fun detached() {
        armStateDialogShowed = false
        updateArmingState()
    }

    /**
     * If the fragment is no longer added, every local claim is dropped and the heartbeat stops. On
     * success, the type is kept and the heartbeat starts. On refusal, portrait shows an alert and
     * closes the panel, while landscape only refreshes the views, which leaves the fullscreen
     * controls disabled.
     */
    private fun startOccupate(type: String) {
        updateOccupancy(type, "start") {
            if (isAdded && context != null) {
                if (it) {
                    occupatedTypes.add(type)
                    startOccupancyTimer()
                    updateViewForCurrentCamera()
                } else {
                    if (isPortrait) {
                        showAlert(getString(R.string.alert_message_cameraOccupated))
                        toggleBottomContainer(ptz = false, audio = false)
                    } else {
                        updateViewForCurrentCamera()
                    }
                }
            } else {
                occupatedTypes.clear()
                occupancyHeartbeatTimer?.cancel()
            }
        }
    }

    /**
     * The type is removed when the end request is sent, so no heartbeat follows it, and a claim of
     * the same type granted for the next camera before the end completes is kept.
     */
    private  fun stopOccupate(type: String) {
        occupatedTypes.remove(type)
        updateOccupancy(type, "end") {}
    }

    /**
     * Replaces any running timer. The first tick comes after 1 s and then one every second, each
     * sending a heartbeat per claimed type. The timer cancels itself once the set is empty.
     */
    private fun startOccupancyTimer() {
        occupancyHeartbeatTimer?.cancel()
        occupancyHeartbeatTimer = Timer()
        occupancyHeartbeatTimer!!.schedule(object : TimerTask() {
            override fun run() {
                if (occupatedTypes.size > 0) {
                    // toList copies the set before iterating, so the loop works on a fixed
                    // snapshot even if claims are added or removed meanwhile.
                    occupatedTypes.toList().forEach {
                        updateOccupancy(it, "heartbeat", OccupancyCallback(this@PlaceFragment, it))
                    }
                } else {
                    occupancyHeartbeatTimer?.cancel()
                }
            }
        }, 1000, 1000)
    }

    /**
     * The camera id is taken from selectedCamera now, before the request runs. Without an object
     * or camera id no request is sent and completion never runs.
     */
    fun updateOccupancy(type: String, state: String, completion: (Boolean) -> Unit) {
        val objectId = place?.objectId
        val cameraId = place?.cameras?.get(selectedCamera)?.cameraId

        if (objectId != null && cameraId != null) {
            CoroutineScope(Dispatchers.IO).launch {
                sendOccupancyUpdate(objectId, cameraId, type, state, completion)
            }
        }
    }

    /**
     * For example, holding right sends x 0.5, y 0 and z 0. Right wins over left, up over down and
     * zoom in over zoom out.
     */
    private fun ptzMove(left: Boolean, right: Boolean, up: Boolean, down: Boolean, zoomIn: Boolean, zoomOut: Boolean, press: Boolean) {
        val objectId = place?.objectId
        val cameraId = place?.cameras?.get(selectedCamera)?.cameraId

        if (objectId == null || cameraId == null) {
            return
        }

        // Releasing a button sends a zero-speed move, which stops the camera
        val x = if (press) { if (right) 0.5f else if (left) -0.5f else 0.0f } else 0.0f
        val y = if (press) { if (up) 0.5f else if (down) -0.5f else 0.0f } else 0.0f
        val z = if (press) { if (zoomIn) 0.5f else if (zoomOut) -0.5f else 0.0f } else 0.0f
        val ptzMovementRequest = PTZMovementRequest("ContinuousMovePtzCommand", x, y, z)

        CoroutineScope(Dispatchers.IO).launch {
            PtzMoveTask(objectId, cameraId, ptzMovementRequest).run()
        }
    }

    /**
     * Each of the six PTZ actions pairs the on-screen indicator with the move request. Zoom in and
     * zoom out share one zoom animation.
     */
    private fun ptzUpAction(press: Boolean) {
        if (press) {
            binding.ptzAnimationView.startDirectionAnimation(PTZAnimationView.Direction.Up)
        } else {
            binding.ptzAnimationView.stopDirectionAnimation()
        }
        ptzMove(left = false, right = false, up = true, down = false, zoomIn = false, zoomOut = false, press)
    }

    private fun ptzRightAction(press: Boolean) {
        if (press) {
            binding.ptzAnimationView.startDirectionAnimation(PTZAnimationView.Direction.Right)
        } else {
            binding.ptzAnimationView.stopDirectionAnimation()
        }
        ptzMove(left = false, right = true, up = false, down = false, zoomIn = false, zoomOut = false, press)
    }

    private fun ptzDownAction(press: Boolean) {
        if (press) {
            binding.ptzAnimationView.startDirectionAnimation(PTZAnimationView.Direction.Down)
        } else {
            binding.ptzAnimationView.stopDirectionAnimation()
        }
        ptzMove(left = false, right = false, up = false, down = true, zoomIn = false, zoomOut = false, press)
    }

    private fun ptzLeftAction(press: Boolean) {
        if (press) {
            binding.ptzAnimationView.startDirectionAnimation(PTZAnimationView.Direction.Left)
        } else {
            binding.ptzAnimationView.stopDirectionAnimation()
        }
        ptzMove(left = true, right = false, up = false, down = false, zoomIn = false, zoomOut = false, press)
    }

    private fun ptzZoomIn(press: Boolean) {
        if (press) {
            binding.ptzAnimationView.startZoomAnimation()
        } else {
            binding.ptzAnimationView.stopZoomAnimation()
        }
        ptzMove(left = false, right = false, up = false, down = false, zoomIn = true, zoomOut = false, press)
    }

    private fun ptzZoomOut(press: Boolean) {
        if (press) {
            binding.ptzAnimationView.startZoomAnimation()
        } else {
            binding.ptzAnimationView.stopZoomAnimation()
        }
        ptzMove(left = false, right = false, up = false, down = false, zoomIn = false, zoomOut = true, press)
    }

    /**
     * Without microphone permission it only requests the permission; this press and its release do
     * nothing else, so the user must hold the control again.
     */
    private fun audioRecordAction(press: Boolean) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_MICROPHONE)
            return
        }

        if (press) {
            binding.audioBottomContainer.waveAnimation.startAnimation()
            startRecordingVoice()
        } else {
            binding.audioBottomContainer.waveAnimation.stopAnimation()
            endRecordingVoice()
        }
    }

    /**
     * Same as audioRecordAction, except that the panel's wave animation is not used.
     */
    private fun audioRecordFullscreenAction(press: Boolean) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_MICROPHONE)
            return
        }

        if (press) {
            startRecordingVoice()
        } else {
            endRecordingVoice()
        }
    }

    private fun startRecordingVoice() {
        val objectId = place?.objectId
        val cameraId = place?.cameras?.get(selectedCamera)?.cameraId

        if (objectId != null && cameraId != null) {
            // Keep the current orientation while a voice message is being recorded
            val dir = resources.configuration.orientation
            // lockOrientation keeps sensor-driven updates from overriding this pin until
            // endRecordingVoice.
            lockOrientation = true
            if (dir == Configuration.ORIENTATION_LANDSCAPE) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            VoiceRecorder.startRecording(requireContext(), objectId, cameraId)
        }
    }

    /**
     * Returns to the plain SENSOR orientation, not to preferredOrientation.
     */
    private fun endRecordingVoice() {
        lockOrientation = false
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        VoiceRecorder.stopRecording()
    }

    /**
     * With no message the dialog shows a null description.
     */
    fun showAlert(messageString: String? = null) {
        val dialog = InfoDialogFragment()
        dialog.description = messageString
        dialog.buttonTitle = getString(R.string.button_title_ok)
        dialog.show(childFragmentManager, null)
    }

    private fun isLandscape(orientation: Int): Boolean {
        return (orientation >= (90 - THRESHOLD) && orientation <= (90+ THRESHOLD))
    }

    private fun isPortrait(orientation: Int): Boolean {
        return (orientation >= (360 - THRESHOLD) && orientation <= (360)) || (orientation >= 0 && orientation <= THRESHOLD)
    }
}
