/*
 * Fills one row with an object's name and switch state; setting isChecked from code does not fire
 * the adapter's click listener.
 */
package pl.com.zalverio.go.fragments.users.userAssignObjects

import androidx.recyclerview.widget.RecyclerView
import pl.com.zalverio.go.databinding.RowAssignedObjectsBinding

class UserAssignObjectsViewHolder(val binding: RowAssignedObjectsBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        name: String,
        isOn: Boolean
    ) {
        binding.textView.text = name
        binding.objectSwitch.isChecked = isOn
    }
}
