/*
 * Shows one switch row for each Permission enum entry. Each row is labelled from a string resource
 * and is switched on when the entry's index is in assignedPerms. Tapping a switch reports its new
 * state and that index to the listener. Setting assignedPerms does not refresh the rows, so the
 * caller must notify the adapter.
 */
package pl.com.zalverio.go.fragments.users.userObjectPermissions

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pl.com.zalverio.go.databinding.RowObjectPermissionsBinding
import pl.com.zalverio.go.models.Permission

class UserObjectPermissionsListAdapter : RecyclerView.Adapter<UserObjectPermissionsViewHolder>() {

	var listener: UserObjectPermissionsListAdapterListener? = null
	private val permissions = Permission.values()
	var assignedPerms: List<Int> = emptyList()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserObjectPermissionsViewHolder {
		val binding = RowObjectPermissionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return UserObjectPermissionsViewHolder(binding)
	}

	override fun onBindViewHolder(holder: UserObjectPermissionsViewHolder, position: Int) {
		// Each entry's value is used as a string resource id, so it must name an existing string.
		val name = holder.itemView.context.getString(permissions[position].value)
		holder.bind(name, assignedPerms.contains(permissions[position].index))
		holder.binding.objectSwitch.setOnClickListener {
			listener?.didTapSwitchObject(holder.binding.objectSwitch.isChecked, permissions[position].index)
		}
	}

	override fun getItemCount(): Int {
		return permissions.count()
	}
}
