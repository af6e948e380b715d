/*
 * Passes the generic something-went-wrong string resource to the fragment's showError.
 */
package pl.com.zalverio.go.fragments.users.userForm

import pl.com.zalverio.go.R

internal fun UserFormFragment.showFetchError() =
    showError(getString(R.string.dialog_title_somethingWentWrong))
