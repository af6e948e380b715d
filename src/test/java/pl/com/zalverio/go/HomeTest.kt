/*
 * Checks the signed-in home screen and what surrounds it: the tiles, the slide-to-call safe
 * button, the logo's tap and hold, the role-dependent menu, logging out, and signing out after
 * time in the background. Gestures are built with MotionEvent.obtain, and holds are made long by
 * idling the main looper between down and up.
 */
package pl.com.zalverio.go

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import pl.com.zalverio.go.activities.LoginActivity
import pl.com.zalverio.go.activities.MainActivity
import pl.com.zalverio.go.core.UserSession
import pl.com.zalverio.go.fragments.home.HomeFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val app = AppRule()

    /**
     * A complete down, move and up gesture at a fixed y of 10; only the x the move reaches
     * changes, 100 or 5000 in the test below.
     */
    private fun slide(main: MainActivity, to: Float) {
        val button = main.find<HomeFragment>()!!.requireView().findViewById<View>(R.id.safeButton)
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 10f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, to, 10f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to, 10f, 0))
    }

    @Test
    fun theObjectsTileOpensThePlacesList() {
        val main = app.signIn()
        val tiles = main.find<HomeFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).rows()
        tiles.first { it.findViewById<TextView>(R.id.textView).text == main.getString(R.string.title_objects) }.performClick()

        val nav = main.find<NavHostFragment>()!!.navController
        assertEquals(R.id.objectsFragment, nav.currentDestination!!.id)
    }

    @Test
    fun slidingTheSafeButtonToTheEndDialsTheOperationCentre() {
        val main = app.signIn()
        slide(main, 100f)
        // Sliding to 100 is not far enough, so no activity starts.
        assertNull(shadowOf(main).nextStartedActivity)

        // 5000 lies beyond the button's track, so the slide reaches the end and a dial intent is
        // started.
        slide(main, 5000f)
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+48123000000", dial.dataString)
    }

    @Test
    fun aTapOnTheLogoReturnsHomeEvenAfterAHoldShowedTheVersion() {
        val main = app.signIn()
        val logo = main.findViewById<View>(R.id.logoImageView)
        fun press(millis: Long) {
            logo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
            logo.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 0f, 0f, 0))
        }
        // A two-second hold shows the version dialog.
        press(2000)
        assertEquals("Version name: 1.0.6\nVersion code: 30006", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        val nav = main.find<NavHostFragment>()!!.navController
        nav.navigate(R.id.mainMenuFragment)
        // A short tap from the menu destination navigates back home, so the earlier hold left the
        // tap handling in place.
        press(100)
        assertEquals(R.id.HomeFragment, nav.currentDestination!!.id)
    }

    @Test
    fun theMenuFollowsTheRole() {
        val user = app.signIn("user@example.com", "5678")
        // The plain user's role arrives after sign-in; waiting up to 1000 ms for five rows is
        // expected to fail, and runCatching swallows that, so the count can then be checked as
        // three.
        runCatching { app.waitFor(1000) { app.menuRows(user).size == 5 } } // the role is fetched meanwhile
        assertEquals(3, app.menuRows(user).size)

        val admin = app.signIn()
        // The default sign-in ends with five menu rows.
        app.waitFor { app.menuRows(admin).size == 5 }
    }

    @Test
    fun loggingOutFromTheMenuOpensLogin() {
        val main = app.signIn()
        // menuRows is keyed by each row's label, so the logout row is looked up by its string.
        app.menuRows(main)[main.getString(R.string.button_title_logout)]!!.performClick()

        app.waitFor { !UserSession.isSignedIn }
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /**
     * The app goes to the background for [minutes] and comes back, as ProcessLifecycleOwner reports
     * it (Robolectric runs no content provider, so nothing attaches it to the activities here).
     */
    private fun leave(main: MainActivity, minutes: Long) {
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Resume and then pause take the process to the background; the !! below relies on that
        // pause having set closeAppDate.
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        val application = main.application as SGUGOApplication
        // Moving closeAppDate back by minutes times 60,000 ms makes the pause look that old, for
        // example 540,000 ms for 9.
        application.closeAppDate = Date(application.closeAppDate!!.time - minutes * 60 * 1000)
        // The resume that follows is when the application compares the time away with its limit.
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    @Test
    fun moreThanTenMinutesInTheBackgroundSignOut() {
        val main = app.signIn()
        leave(main, 9)
        // Nine minutes away keeps the session and eleven ends it, so the limit lies between them.
        assertTrue(UserSession.isSignedIn)

        leave(main, 11)
        assertFalse(UserSession.isSignedIn)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
