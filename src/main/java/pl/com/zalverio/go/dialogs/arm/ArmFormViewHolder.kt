/*
 * Holds one form row's binding and fills it with the item's description as text and a checkbox
 * image that the caller's selected flag picks.
 */
package pl.com.zalverio.go.dialogs.arm

import androidx.recyclerview.widget.RecyclerView

import pl.com.zalverio.go.R
import pl.com.zalverio.go.databinding.RowArmFormBinding
import pl.com.zalverio.go.models.FormItem

class ArmFormViewHolder(val binding: RowArmFormBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Both branches set the image, so a recycled row never keeps the previous item's checkbox
     * state.
     */
    fun bind(formItem: FormItem, selected: Boolean) {
        // A null description leaves the row's text empty.
        binding.textView.text = formItem.description

        if (selected) {
            binding.checkbox.setImageResource(R.drawable.checkbox_checked)
        } else {
            binding.checkbox.setImageResource(R.drawable.checkbox)
        }
    }
}
