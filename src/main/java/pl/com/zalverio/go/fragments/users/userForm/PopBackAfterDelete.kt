/*
 * Called on the main thread by deleteUserAction to leave the form by popping the back stack.
 */
package pl.com.zalverio.go.fragments.users.userForm

import androidx.navigation.fragment.findNavController

internal fun UserFormFragment.popBackAfterDelete() = findNavController().popBackStack()
