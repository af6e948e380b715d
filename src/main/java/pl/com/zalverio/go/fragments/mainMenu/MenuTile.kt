/*
 * Lists the menu entries and maps each one to its title string and icon resource.
 */
package pl.com.zalverio.go.fragments.mainMenu

import pl.com.zalverio.go.R

enum class MenuTile {
    Objects,
    Users,
    Security,
    Account,
    Logout;

    /**
     * Both when blocks cover all constants without an else, so any new constant fails to compile
     * until it is given a title and an icon.
     */
    fun title(): Int {
        return when(this) {
            Objects -> R.string.title_objects
            Users -> R.string.title_users
            Security -> R.string.menu_title_security
            Account -> R.string.menu_title_account
            Logout -> R.string.button_title_logout
        }
    }

    fun imageRes(): Int {
        return when(this) {
            Objects -> R.drawable.shield
            Users -> R.drawable.person_white
            Security -> R.drawable.lock_white
            Account -> R.drawable.user_white
            Logout -> R.drawable.pin_delete_button
        }
    }
}
