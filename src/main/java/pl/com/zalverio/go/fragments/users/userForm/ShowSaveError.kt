/*
 * Uses the same string as showFetchError, so save and fetch errors look alike.
 */
package pl.com.zalverio.go.fragments.users.userForm

import pl.com.zalverio.go.R

internal fun UserFormFragment.showSaveError() =
    showError(getString(R.string.dialog_title_somethingWentWrong))
