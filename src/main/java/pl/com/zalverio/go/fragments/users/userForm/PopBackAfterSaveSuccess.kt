/*
 * Pops the back stack just as popBackAfterSave does; the Boolean result says whether a pop
 * happened.
 */
package pl.com.zalverio.go.fragments.users.userForm

import androidx.navigation.fragment.findNavController

internal fun UserFormFragment.popBackAfterSaveSuccess() =
    findNavController().popBackStack()
