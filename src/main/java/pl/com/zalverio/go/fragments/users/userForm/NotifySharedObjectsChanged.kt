/*
 * Tells the adapter that its whole data set changed, so every row rebinds.
 */
package pl.com.zalverio.go.fragments.users.userForm

internal fun UserFormFragment.notifySharedObjectsChanged() = adapter.notifyDataSetChanged()
