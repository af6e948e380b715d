/*
 * Hosts the main navigation graph and keeps the screen in step with the user session. Each resume
 * sends a signed-out user to the login screen, or connects the event service with the current
 * access token. It also registers the activity as the session listener until the next pause. The
 * session's logout and login callbacks then drive navigation home, the login screen and the event
 * connection. The logo uses a custom touch listener that tells a tap from a two-second hold.
 */
package pl.com.zalverio.go.activities

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import pl.com.zalverio.go.R
import pl.com.zalverio.go.api.ApiUrlProvider
import pl.com.zalverio.go.core.EventService
import pl.com.zalverio.go.core.UserSession
import pl.com.zalverio.go.core.UserSessionListener
import pl.com.zalverio.go.databinding.ActivityMainBinding
import pl.com.zalverio.go.dialogs.InfoDialogFragment

class MainActivity : AppCompatActivity(), UserSessionListener, NavController.OnDestinationChangedListener {

    private lateinit var navController: NavController
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        navController = navHostFragment.navController

        // Holding the logo for two seconds shows the build info. A shorter tap pops back to the
        // home destination and keeps that destination on the stack.
        binding.logoImageView.setOnVeryLongClickListener(2000) { isLongClick ->
            if (isLongClick) {
                AlertDialog.Builder(this).setMessage("Version name: 1.0.6\nVersion code: 30006").show()
            } else {
                navController.popBackStack(R.id.HomeFragment, false)
            }
        }

        navController.addOnDestinationChangedListener(this)

        binding.menuImageView.setOnClickListener {
            navController.navigate(R.id.mainMenuFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume, so a flag cleared by the application's ten-minute
        // timeout takes effect as soon as the app comes back to the foreground.
        if (!UserSession.isSignedIn) {
            Intent(this, LoginActivity::class.java).run {
                startActivity(this)
                // Passing zero for both animations makes the login screen appear with no
                // transition.
                overridePendingTransition(0, 0)
            }
        } else {
            UserSession.accessToken()?.also {
                EventService.connect(it)
            }
        }

        // A stored manual address, if there is one, replaces the API address on every resume.
        UserSession.manualAssignedUrl()?.also {
            ApiUrlProvider.url = it
        }

        // The listener is set on resume and cleared on pause, so session callbacks reach this
        // activity only while it is in the foreground.
        UserSession.listener = this
    }

    override fun onPause() {
        super.onPause()
        UserSession.listener = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.header.visibility = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun userSessionDidLogout(context: String?) {
        fun logoutFlow() {
            navController.popBackStack(R.id.HomeFragment, false)
            Intent(this, LoginActivity::class.java).run {
                startActivity(this)
                overridePendingTransition(0, 0)
            }
        }

        // Navigation is skipped when the login screen is already showing, but the event service is
        // disconnected in every case.
        if (navController.currentDestination?.label != "LoginFragment") {

            // An "expired" context first shows a dialog that cannot be cancelled, and logout runs
            // only when its button is pressed. Any other context logs out at once.
            if (context == "expired") {
                val dlg = InfoDialogFragment().apply {
                    title = this@MainActivity.getString(R.string.alert_title_alert)
                    description = this@MainActivity.getString(R.string.alert_message_sessionExpired)
                    buttonTitle = this@MainActivity.getString(R.string.button_title_ok)
                    isCancelable = false
                    handler = { logoutFlow() }
                }
                dlg.show(supportFragmentManager, null)
            } else logoutFlow()
        }

        EventService.disconnect()
    }

    override fun userSessionDidLogin() {

        UserSession.accessToken()?.let {
            EventService.connect(it)
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Writes the back stack entry count to standard output on each destination change.
        println(controller.currentBackStack.value.count())
    }

}

/**
 * Reports true once a press has lasted duration milliseconds, firing while the finger is still
 * down. Releasing a shorter press reports false, and a long press reports nothing more on release.
 */
fun View.setOnVeryLongClickListener(duration: Long, listener: (Boolean) -> Unit) {
    val onTouchListener = object : View.OnTouchListener {
        private var wasLongClick = false
        private val handler = Handler(Looper.getMainLooper())

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            when(event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    wasLongClick = false
                    handler.postDelayed({
                        wasLongClick = true
                        listener(true)
                    }, duration)
                }

                MotionEvent.ACTION_UP -> {
                    // Cancels the pending long-press callback, so a release before the delay runs
                    // out reports a tap instead.
                    handler.removeCallbacksAndMessages(null)
                    if (!wasLongClick) {
                        listener(false)
                    }
                }
            }
            // Consuming every event keeps the ACTION_UP events coming, and it also means the
            // view's normal click handling never runs.
            return true
        }
    }
    setOnTouchListener(onTouchListener)
}
