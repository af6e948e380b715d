/*
 * A portrait activity that hosts whichever navigation graph its caller names in the launching
 * intent's "navigation" extra. Tapping the logo closes it.
 */
package pl.com.zalverio.go.activities

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.R as AppCompatR
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import pl.com.zalverio.go.R
import pl.com.zalverio.go.databinding.ActivitySettingsBinding

class SettingsActivity : AppCompatActivity() {

    private lateinit var navController: NavController
    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Closes with a fade-out and no enter animation.
        binding.logoImageView.setOnClickListener {
            finish()
            overridePendingTransition(0, AppCompatR.anim.abc_fade_out)
        }

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        navController = navHostFragment.navController
        // The caller must supply a graph resource id under this key. The default of 0 names no
        // resource.
        val navigationGraph = intent.getIntExtra("navigation", 0)
        navController.setGraph(navigationGraph)
    }

    override fun onPause() {
        super.onPause()
    }
}
