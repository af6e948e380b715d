/*
 * Syncs the arming switch and progress bar with the fragment's objectArmingState. Armed and
 * Disarmed set the checked state and end loading, Processing turns on both loading and the
 * progress bar, and null hides the switch.
 */
package pl.com.zalverio.go.fragments.place.place

import android.view.View

import pl.com.zalverio.go.models.ArmingState

fun updateArmingStateRefresh(fragment: PlaceFragment) {
    fragment.binding.run {
        armingSwitch.visibility = View.VISIBLE
        // Detached so the programmatic isChecked changes below don't fire stateChangeListener;
        // reattached at the end.
        armingSwitch.setOnCheckedChangeListener(null)
        // In the null case, loading and armingProgressBar keep whatever state they had before.
        when (fragment.objectArmingState) {
            // A null state hides the switch, overriding the VISIBLE set above.
            null -> armingSwitch.visibility = View.GONE
            ArmingState.Armed -> {
                armingSwitch.isChecked = true
                armingSwitch.loading = false
                armingProgressBar.visibility = View.GONE
            }
            ArmingState.Disarmed -> {
                armingSwitch.isChecked = false
                armingSwitch.loading = false
                armingProgressBar.visibility = View.GONE
            }
            // Processing leaves isChecked at its previous value.
            ArmingState.Processing -> {
                armingSwitch.loading = true
                armingProgressBar.visibility = View.VISIBLE
            }
        }
        // Skips the toggle animation so the new state shows at once.
        armingSwitch.jumpDrawablesToCurrentState()
        // Reattached after jumpDrawablesToCurrentState, so only later user toggles reach the
        // fragment.
        armingSwitch.setOnCheckedChangeListener(fragment.stateChangeListener)
    }
}
