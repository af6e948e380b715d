/*
 * Callback through which the places adapter reports which place was tapped.
 */
package pl.com.zalverio.go.fragments.files

import pl.com.zalverio.go.models.Place

interface FilesListAdapterListener {
    fun didSelectObject(place: Place)
}
