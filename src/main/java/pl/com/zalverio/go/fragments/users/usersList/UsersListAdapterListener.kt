/*
 * Receives the User whose row was tapped in the users list.
 */
package pl.com.zalverio.go.fragments.users.usersList

import pl.com.zalverio.go.models.User

interface UsersListAdapterListener {
	fun didSelectUser(user: User)
}
