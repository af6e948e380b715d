package pl.com.zalverio.go.fragments.menuObjects.objectsList

import pl.com.zalverio.go.models.Place

/*
    Objects List interface. Adds opening selected object details
 */
interface ObjectsListAdapterListener {
    /**
     * Receives the place from the tapped row so its details can be opened.
     */
    fun didSelectObject(place: Place)
}
