/*
 * Reacts to the result of a camera-type request: success does nothing, while failure removes the
 * type from the fragment and updates the UI according to orientation.
 */
package pl.com.zalverio.go.fragments.place.place

import pl.com.zalverio.go.R

class OccupancyCallback(
    private val fragment: PlaceFragment,
    private val type: String
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!success) {
            // Skips all work once the fragment is detached or has no context.
            if (fragment.isAdded && fragment.context != null) {
                fragment.occupatedTypes.remove(type)
                if (fragment.isPortrait) {
                    fragment.context?.let { context ->
                        fragment.showAlert(
                            context.getString(
                                R.string.alert_message_cameraOccupated
                            )
                        )
                    }
                    fragment.toggleBottomContainer(false, false)
                } else {
                    // Landscape just redraws the view for the current camera, with no alert.
                    fragment.updateViewForCurrentCamera()
                }
            }
        }
    }
}
