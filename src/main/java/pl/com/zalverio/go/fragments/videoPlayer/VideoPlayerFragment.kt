/*
 * Plays a stream from the "videoUrl" argument with LibVLC, draws it into a ZoomableTextureView and
 * shows elapsed and remaining time beside a seek slider. onCreate builds the LibVLC instance and
 * player, onViewCreated wires the controls and attaches the video output, onResume switches to
 * landscape fullscreen, starts playback and a once-per-second progress timer, and onPause undoes
 * all of that. The timer runs on its own thread and posts its updates to a main-thread handler.
 * The sliderIsBusy flag, shared by the slider touch listener and the timer, stops the timer from
 * moving the slider while the user drags it.
 */
package pl.com.zalverio.go.fragments.videoPlayer

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.slider.Slider
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import kotlin.math.min
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import pl.com.zalverio.go.R
import pl.com.zalverio.go.databinding.FragmentVideoPlayerBinding
import pl.com.zalverio.go.views.ZoomableTextureView

class VideoPlayerFragment: Fragment(), MediaPlayer.EventListener {

    private lateinit var mediaPlayer: MediaPlayer
    private lateinit var binding: FragmentVideoPlayerBinding

    private var videoUrl: String? = null
    private var progressTimer: Timer? = null
    /**
     * Set between the start and end of a slider touch; while it is true the timer skips its
     * update, so the thumb stays under the finger.
     */
    private var sliderIsBusy = false

    private lateinit var libVLC: LibVLC

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        FragmentVideoPlayerBinding.inflate(inflater, container, false).apply {
            binding = this
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the argument, videoUrl stays null.
        arguments?.getString("videoUrl")?.let {
            videoUrl = it
        }

        val options = ArrayList<String>()
        options.add("-vvv")
        // The library and player are made here rather than with the view, so they outlive view
        // recreation and are freed only in onDestroy.
        libVLC = LibVLC(requireContext(), options)
        mediaPlayer = MediaPlayer(libVLC)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.playPauseButton.setOnClickListener {
            playButtonTapped()
        }

        this.mediaPlayer.videoScale = MediaPlayer.ScaleType.SURFACE_BEST_FIT
        this.mediaPlayer.aspectRatio = "16:9"
        // A scale of 0 lets LibVLC choose the scale that fits the surface.
        this.mediaPlayer.scale = 0f
        this.mediaPlayer.setEventListener(this)

        // Keeps the output window size equal to the view size, so the picture is scaled again
        // after rotation or resizing.
        binding.surfaceView.addOnLayoutChangeListener(onLayoutChangeListener)
        // Taps toggle the controls only in landscape; in portrait they stay as they are.
        binding.surfaceView.tapListener = View.OnClickListener {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.playbackControlsContainer.let {
                    it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
            }
        }

        binding.slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                sliderIsBusy = true
            }

            override fun onStopTrackingTouch(slider: Slider) {
                sliderIsBusy = false
                // Seeking happens only on release; the slider value is a 0 to 1 fraction, the same
                // scale as the player position.
                mediaPlayer.position = slider.value
            }
        })

        binding.slider.addOnChangeListener { slider: Slider, value: Float, fromUser: Boolean ->
            if (fromUser) {
                // During a drag only the time labels preview the new spot; false keeps the slider
                // from being written back while it moves.
                updateProgress(value, false)
            }
        }

        attachToSurface(mediaPlayer, binding.surfaceView)
    }

    override fun onResume() {
        super.onResume()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        // Because onPause stops the player, each resume starts playback again from a fresh Media.
        playUrl()

        val timerTask = object : TimerTask() {
            override fun run() {
                if (!sliderIsBusy) {
                    // TimerTask runs on the Timer's thread, and views may only be touched on the
                    // main thread, so the update is posted.
                    handler.post {
                        updateProgress(mediaPlayer.position, true)
                    }
                }
            }
        }
        // A cancelled Timer cannot be scheduled again, so any old one is stopped and a new one is
        // started with no delay and a 1000 ms period.
        progressTimer?.cancel()
        progressTimer = Timer().also { it.schedule(timerTask, 0, 1000) }
    }

    private fun updateProgress(progress: Float, updateSlider: Boolean) {
        val progress = min(1F, max(0F, progress))
        // Milliseconds become whole seconds by integer division; for 125500 ms and progress 0.4,
        // total is 125, elapsed 50 and remaining 75, shown as "00:50" and "01:15".
        val total = (mediaPlayer.length / 1000).toFloat()
        val elapsed = total * progress
        val remaining = total - elapsed
        binding.timeTextView.text = elapsed.toTimeString()
        binding.remainingTimeTextView.text = remaining.toTimeString()
        if (updateSlider) {
            binding.slider.value = progress
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        mediaPlayer.stop()
        progressTimer?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCreate made both for this screen, so their native resources and threads go with it.
        mediaPlayer.release()
        libVLC.release()
    }

    private val onLayoutChangeListener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
        this.mediaPlayer.vlcVout.setWindowSize(view?.width ?: 0, view?.height ?: 0)
    }

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun playButtonTapped() {
        if(mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        } else {
            mediaPlayer.play()
        }
    }

    private fun attachToSurface(player: MediaPlayer, videoSurface: ZoomableTextureView) {
        val vout = player.vlcVout
        // Attaching happens only when no views are attached yet, so the output is never attached
        // twice.
        if (!vout.areViewsAttached()) {
            vout.setVideoView(videoSurface)
            vout.attachViews()
        }
    }

    private fun playUrl() {
        // Controls stay disabled and dimmed until onEvent sees the player running.
        binding.progressBar.visibility = View.VISIBLE
        binding.playPauseButton.isEnabled = false
        binding.slider.isEnabled = false
        binding.playPauseButton.alpha = 0.5F
        binding.slider.alpha = 0.5F
        val uri = Uri.parse(videoUrl)
        val media = Media(libVLC, uri.buildUpon().build()).apply {
            addOption("-vvv")
            // ":rtsp-tcp" asks VLC to carry RTSP over TCP instead of UDP.
            addOption(":rtsp-tcp")
        }
        mediaPlayer.media = media
        mediaPlayer.play()
    }

    override fun onEvent(event: MediaPlayer.Event?) {
        // Runs for every player event, so the button icon always follows the current playing
        // state.
        updatePlayPauseButton()

        if (mediaPlayer.isPlaying) {
            binding.progressBar.visibility = View.GONE
            binding.playPauseButton.isEnabled = true
            binding.slider.isEnabled = true
            binding.playPauseButton.alpha = 1.0F
            binding.slider.alpha = 1.0F
        }
        if (event?.type == MediaPlayer.Event.Stopped) {
            // once playback stops, set the current media again and rewind to the start
            mediaPlayer.media = mediaPlayer.media
            mediaPlayer.position = 0F
        }
    }

    private fun updatePlayPauseButton() {
        if (mediaPlayer.isPlaying) {
            binding.playPauseButton.setImageResource(R.drawable.archive_stop_button)
        } else {
            binding.playPauseButton.setImageResource(R.drawable.archive_play_button)
        }
    }
}

/**
 * Treats the value as seconds and writes minutes and seconds; minutes do not wrap at 60, so 3725
 * gives 62 and 5, shown as "62:05".
 */
internal fun Float.toTimeString(): String {
    return String.format("%02d:%02d", (this / 60).toInt(), (this % 60).toInt())
}
