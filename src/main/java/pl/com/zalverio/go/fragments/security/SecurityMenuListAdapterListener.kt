/*
 * Receives the menu action of a tapped security row.
 */
package pl.com.zalverio.go.fragments.security

interface SecurityMenuListAdapterListener {
    fun didTapSecurityRow(menuItem: SecurityMenuEnum)
}
