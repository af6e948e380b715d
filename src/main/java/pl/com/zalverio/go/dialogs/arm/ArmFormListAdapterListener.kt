/*
 * Receives the adapter's full current selection after each row toggle.
 */
package pl.com.zalverio.go.dialogs.arm

import pl.com.zalverio.go.models.FormItem

interface ArmFormListAdapterListener {
    fun didChangeSelectedItems(selectedItems: List<FormItem>)
}
