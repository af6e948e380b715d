package pl.com.zalverio.go.fragments.users.userAssignObjects

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.com.zalverio.go.databinding.RowAssignedObjectsBinding
import pl.com.zalverio.go.models.Place

class UserAssignObjectsListAdapter() : RecyclerView.Adapter<UserAssignObjectsViewHolder>() {
    var objects: List<Place>? = null
    var assignedIds: List<Int?>? = null
    var listener: UserAssignObjectsListAdapterListener? = null

    // Inflates a layout from the XML and returns a Holder with a reference to the inflated View
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserAssignObjectsViewHolder {
        val binding = RowAssignedObjectsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserAssignObjectsViewHolder(binding)
    }
    // Takes a Holder and an Item and renders it on the UI with the binding reference
    override fun onBindViewHolder(holder: UserAssignObjectsViewHolder, position: Int) {
        // Requires objects to be set and every alternativeName to be non-null.
        val title = objects!![position].alternativeName!!
        // The switch is on when the object's id is in assignedIds. A null list means all switches
        // are off.
        val isOn = assignedIds?.contains(objects!![position].objectId) ?: false
        holder.bind(title, isOn)
        // For user interaction
        holder.binding.objectSwitch.setOnClickListener {
            // Reports the switch state after the tap plus the row position. The adapter never
            // updates assignedIds itself.
            listener?.didTapSwitchObject(holder.binding.objectSwitch.isChecked, position)
        }
    }
    // Returns the total count of items in the list
    override fun getItemCount(): Int {
        // A null list shows no rows.
        return objects?.size ?: 0
    }
}
