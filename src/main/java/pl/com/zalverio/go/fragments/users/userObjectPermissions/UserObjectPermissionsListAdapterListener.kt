/*
 * Receives a tapped switch's new state and its permission index.
 */
package pl.com.zalverio.go.fragments.users.userObjectPermissions

interface UserObjectPermissionsListAdapterListener {
	fun didTapSwitchObject(isOn: Boolean, index: Int)
}
