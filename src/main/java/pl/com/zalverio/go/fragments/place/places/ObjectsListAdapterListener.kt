/*
 * Callbacks from the place list: an arming switch toggle with its new value, or a row tap.
 */
package pl.com.zalverio.go.fragments.place.places

import pl.com.zalverio.go.models.Place

interface ObjectsListAdapterListener {
    fun changeArmingStateAction(place: Place, arm: Boolean)
    fun didSelectObject(place: Place)
}
