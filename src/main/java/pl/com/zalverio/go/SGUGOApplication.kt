/*
 * Initializes the key store and user session once per process, then watches the whole app's
 * foreground lifecycle to sign the user out after a long absence. Each pause records the time; on
 * the next resume, a gap of more than ten minutes clears the signed-in flag, which activities
 * check in their own onResume.
 */
package pl.com.zalverio.go

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import pl.com.zalverio.go.core.KeyChain
import pl.com.zalverio.go.core.UserSession
import java.util.Date

class SGUGOApplication: Application(), LifecycleObserver {

    var closeAppDate: Date? = null

    override fun onCreate() {
        super.onCreate()
        KeyChain.initialize(applicationContext)
        UserSession.initialize(applicationContext)
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleEventObserver)
    }

    private val lifecycleEventObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                closeAppDate?.let {
                    val timeInterval: Long = Date().time - it.time
                    // Example: a resume 601 seconds after the pause gives 601000 ms, which is over
                    // 600000, so the flag is cleared.
                    if (timeInterval > 10 * 60 * 1000) { // 10 minutes
                        UserSession.isSignedIn = false
                    }
                }
            }
            Lifecycle.Event.ON_PAUSE -> closeAppDate = Date()
            else -> {
                // not interested in other events
            }
        }
    }
}
