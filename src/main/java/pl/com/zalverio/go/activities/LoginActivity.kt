/*
 * Shows the sign-in screens in their own activity: onCreate pins the screen to portrait and
 * inflates activity_login, whose navigation host runs the flow, so the class itself holds no
 * state.
 */
package pl.com.zalverio.go.activities

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import pl.com.zalverio.go.R

/**
 * Hosts login_nav_graph; LoginFragment finishes it once the user is signed in.
 */
class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_login)
    }
}
