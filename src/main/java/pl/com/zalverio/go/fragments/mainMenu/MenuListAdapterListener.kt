/*
 * Lets the adapter report which tile the user tapped.
 */
package pl.com.zalverio.go.fragments.mainMenu

interface MenuListAdapterListener {
    fun didSelectMenuTile(menuTile: MenuTile)
}
