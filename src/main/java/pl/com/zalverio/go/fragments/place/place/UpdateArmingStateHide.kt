/*
 * Takes the arming switch out of the layout; GONE also frees the space it took.
 */
package pl.com.zalverio.go.fragments.place.place

import android.view.View

/**
 * Hides only the switch; armingProgressBar visibility is left unchanged.
 */
fun updateArmingStateHide(fragment: PlaceFragment) {
    fragment.binding.run {
        armingSwitch.visibility = View.GONE
    }
}
