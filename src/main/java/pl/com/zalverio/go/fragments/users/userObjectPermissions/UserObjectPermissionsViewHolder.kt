/*
 * Row holder for the permissions list: bind writes a name and sets the switch to the on state the
 * caller gives.
 */
package pl.com.zalverio.go.fragments.users.userObjectPermissions

import androidx.recyclerview.widget.RecyclerView

import pl.com.zalverio.go.databinding.RowObjectPermissionsBinding

class UserObjectPermissionsViewHolder(val binding: RowObjectPermissionsBinding) : RecyclerView.ViewHolder(binding.root) {
	fun bind(name: String, isOn: Boolean) {
		binding.textView.text = name
		// Sets only the switch state; the adapter attaches the tap handler.
		binding.objectSwitch.isChecked = isOn
	}
}
