/*
 * A JUnit rule that brackets every app test and drives activities the way Android would. before
 * resets WorkManager, the backend, the session and the API address. after destroys every
 * controller that launch recorded, newest first, then stops the backend and rethrows the first
 * background crash. waitFor, the loop nearly every helper uses, steps the main looper in 10 ms
 * slices until a condition holds. signIn, menuRows and start build on it to reach a signed-in main
 * screen, its menu rows, or the screen the launcher settles on.
 */
package pl.com.zalverio.go

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import pl.com.zalverio.go.activities.MainActivity
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.core.KeyChain
import pl.com.zalverio.go.core.UserSession
import pl.com.zalverio.go.fragments.mainMenu.MainMenuFragment
import standin.Backend
import java.time.Duration

/**
 * Runs the stand-in backend and points the app at it the way a user does: the KeyChain value
 * "changedApiUrl", which MainActivity applies. Also clears the app's process-wide state between
 * tests, since Robolectric keeps objects across tests of one class.
 */
class AppRule : ExternalResource() {
    lateinit var backend: Backend

    override fun before() {
        // What the manifest's startup provider does on a device (Robolectric runs no provider):
        // WorkManager, here with an in-memory database, as androidx.work's test support makes it.
        val configuration = androidx.work.Configuration.Builder().build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
            WorkManagerTaskExecutor(configuration.taskExecutor), true))
        backend = Backend(0)
        backend.start()
        // Cleared before logout so that no listener left by an earlier test hears it.
        UserSession.listener = null
        UserSession.logout()
        KeyChain.setString("changedApiUrl", backend.url())
        // Cleared after the new URL is stored, so no service made for an earlier address is
        // reused.
        ApiClient.clearServices()
        // Installed for the whole JVM, so an uncaught exception on any thread is recorded in
        // crashes for after to report.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
    }

    override fun after() {
        // Closes what the test opened, so no screen's timers or requests run on into the next test.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        backend.stop()
        // Thrown last, so activities and the backend are shut down even when a crash fails the
        // test.
        crashes.firstOrNull()?.let { throw AssertionError("the app crashed off the main thread", it) }
    }

    /** What the app's background threads threw: each one ends the app on a device. */
    val crashes: MutableList<Throwable> = java.util.Collections.synchronizedList(mutableListOf())

    /** Runs [steps] while the backend answers nothing, then lets it answer and runs the app's callbacks. */
    fun held(steps: () -> Unit) {
        // steps and half a second of looper time both run while this holds the backend's monitor.
        synchronized(backend) { steps(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        val end = System.currentTimeMillis() + 1000
        // For about one real second, 10 ms of looper time alternates with 10 ms of sleep, so
        // replies can arrive and their callbacks can run.
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) }
    }

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Starts an activity as Android would, and closes it after the test. */
    fun <T : Activity> launch(type: Class<T>, intent: android.content.Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { controllers += it }

    /** Closes an activity that [launch] started, as Android does when the user leaves it for good. */
    fun close(activity: Activity) { controllers.first { it.get() === activity }.pause().stop().destroy() }

    /** Runs the main looper, while the app's background calls go on, until done() holds. */
    fun waitFor(millis: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (true) {
            // idleFor advances Robolectric's clock by 10 ms and runs the main-thread tasks that
            // are due; the sleep below gives real threads time to work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Starts, as Android would, the activity that [from] started last. */
    fun next(from: Activity, intent: android.content.Intent = shadowOf(from).nextStartedActivity): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return launch(type, intent).get()
    }

    /**
     * Signs in through UserSession as the login screen does (code, login, my-details, a PIN) and
     * returns the main screen. Seed codes: admin 1234, user 5678, viewer 9012.
     */
    lateinit var mainController: ActivityController<MainActivity>

    fun signIn(email: String = "admin@example.com", code: String = "1234"): MainActivity {
        mainController = launch(MainActivity::class.java)
        val main = mainController.get()
        // Reading it consumes the intent, so a later next(main) only sees activities started after
        // it.
        shadowOf(main).nextStartedActivity // the login screen, signed in below instead
        var done = false
        // The login step starts inside the code request's callback, so it runs only after that
        // request answered. Both statuses are ignored, and isSignedIn is checked instead.
        UserSession.requestAuthenticationCode(email, "Haslo123!") { _, _ ->
            UserSession.login(email, "Haslo123!", code) { _, _ -> done = true }
        }
        waitFor { done }
        check(UserSession.isSignedIn)
        UserSession.saveUserPin("2468")
        return main
    }

    /**
     * The rows of the main menu by title, opening it from the main screen's menu icon first when it
     * is not open; admins' rows come once the menu has fetched the role.
     */
    fun menuRows(main: MainActivity): Map<String, View> {
        // The icon is clicked only when no menu is present, so a second call reuses the menu that
        // is already open.
        if (main.find<MainMenuFragment>() == null) {
            main.findViewById<View>(R.id.menuImageView).performClick()
            // The fragment exists before its dialog is created, so the wait is on dialog.
            waitFor { main.find<MainMenuFragment>()?.dialog != null }
        }
        val menu = main.find<MainMenuFragment>()!!.dialog!!.findViewById<RecyclerView>(R.id.recyclerView)
        menu.measure(0, 0)
        menu.layout(0, 0, 1000, 4000)
        return (0 until menu.childCount).map { menu.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.textView).text.toString() }
    }

    /** Starts the app from its launcher activity and follows it to the screen it settles on. */
    fun start(): Activity {
        val splash = launch(pl.com.zalverio.go.activities.SplashScreenActivity::class.java).get()
        // Half a second of looper time lets the splash screen start its next activity before next
        // reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val main = next(splash)
        // If signed in, the main screen is the end; otherwise main has started the login screen,
        // which next launches.
        return if (UserSession.isSignedIn) main else next(main)
    }
}

/** The first fragment of type T in an activity, its nav host or a dialog. */
inline fun <reified T : Fragment> FragmentActivity.find(): T? = fragments(supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull()

/**
 * Depth-first: each fragment comes before its children, so find returns the outermost match.
 */
fun fragments(top: List<Fragment>): List<Fragment> = top.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

/**
 * lastOrNull picks the most recently added dialog of that type among this fragment's children.
 */
inline fun <reified T : DialogFragment> Fragment.dialog(): T? =
    childFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

/** The views of a shown dialog fragment. */
val DialogFragment.dialogView: View get() = dialog!!.window!!.decorView

fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

/**
 * performClick returns false when no click listener ran, and check turns that into a test failure.
 */
fun View.click(id: Int) = check(findViewById<View>(id).performClick())

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** The rows a RecyclerView shows, after a layout pass. */
fun RecyclerView.rows(): List<View> {
    measure(0, 0)
    // A manual 1000 by 4000 px layout makes the list create views for the rows that fit.
    layout(0, 0, 1000, 4000)
    return (0 until childCount).map { getChildAt(it) }
}
