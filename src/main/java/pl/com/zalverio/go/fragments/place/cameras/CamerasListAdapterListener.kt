/*
 * Receives the camera of a tapped CamerasListAdapter row.
 */
package pl.com.zalverio.go.fragments.place.cameras

import pl.com.zalverio.go.models.Camera

interface CamerasListAdapterListener {
    fun didSelectCamera(camera: Camera)
}
