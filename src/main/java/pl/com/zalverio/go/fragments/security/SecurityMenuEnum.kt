/*
 * Lists the four security menu actions and maps each one to the string resource used as its row
 * title.
 */
package pl.com.zalverio.go.fragments.security

import pl.com.zalverio.go.R

enum class SecurityMenuEnum {
    ChangePin, AssignPin, ForgotPin, ChangePassword;

    fun title(): Int {
        return when(this) {
            ChangePin -> R.string.title_changePin
            AssignPin -> R.string.title_assignPin
            ForgotPin -> R.string.title_forgotPin
            ChangePassword -> R.string.title_changePassword
        }
    }
}
