/*
 * Shows briefly, then after half a second on the main thread opens the main screen. It finishes
 * itself so that back navigation does not return here.
 */
package pl.com.zalverio.go.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity

class SplashScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Handler(Looper.getMainLooper()).postDelayed({
            Intent(this, MainActivity::class.java).run {
                startActivity(this)
                finish()
            }
        }, 500)
    }
}
