/*
 * Plays a bundled welcome video with a greeting that names the signed-in user. It closes itself
 * with a fade after three seconds or at the first tap, whichever comes first. Closing only
 * finishes the activity.
 */
package pl.com.zalverio.go.activities

import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.R as AppCompatR
import androidx.appcompat.app.AppCompatActivity
import pl.com.zalverio.go.R
import pl.com.zalverio.go.core.UserSession
import pl.com.zalverio.go.databinding.ActivityWelcomeBinding

class WelcomeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWelcomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()

        val runnable = Runnable { showMainActivity() }
        val handler = Handler(Looper.getMainLooper())

        val uriPath = "android.resource://" + packageName + "/" + R.raw.welcome_animation

        binding.videoView.setVideoURI(Uri.parse(uriPath))
        // AUDIOFOCUS_NONE lets the video play without taking audio focus from other apps.
        binding.videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        binding.videoView.start()

        handler.postDelayed(runnable, 3000)
        binding.root.setOnClickListener {
            // Removing the pending runnable on a tap stops the timer from calling finish a second
            // time later.
            handler.removeCallbacks(runnable)
            showMainActivity()
        }
        updateWelcomeText()
    }

    private fun showMainActivity() {
        finish()
        overridePendingTransition(0, AppCompatR.anim.abc_fade_out)
    }

    private fun updateWelcomeText() {
        // Falls back to the bare greeting when there is no user or the user has no name.
        UserSession.user?.name?.also {
            binding.titleTextView.text = "${getString(R.string.title_welcome)} $it"
        } ?: run {
            binding.titleTextView.text = getString(R.string.title_welcome)
        }
    }
}
