/*
 * Reports a tapped switch's new checked state and its row index.
 */
package pl.com.zalverio.go.fragments.users.userAssignObjects

interface UserAssignObjectsListAdapterListener {
    fun didTapSwitchObject(isOn: Boolean, index: Int)
}
