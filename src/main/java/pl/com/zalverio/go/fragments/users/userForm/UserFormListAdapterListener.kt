/*
 * Receives the Place behind a row tapped in UserFormListAdapter.
 */
package pl.com.zalverio.go.fragments.users.userForm

import pl.com.zalverio.go.models.Place

interface UserFormListAdapterListener {

    fun didSelectObject(place: Place)
}
