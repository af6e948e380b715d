/*
 * Holds one assigned-user row's binding; bind only writes the given text into fullNameTextView and
 * keeps no state.
 */
package pl.com.zalverio.go.fragments.menuObjects.objectDetails

import androidx.recyclerview.widget.RecyclerView
import pl.com.zalverio.go.databinding.RowAssignedUserBinding

/**
 * Row for one assigned user. The caller builds the full display text.
 */
class UsersListViewHolder(val binding: RowAssignedUserBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(name: String) {
        binding.fullNameTextView.text = name
    }
}
