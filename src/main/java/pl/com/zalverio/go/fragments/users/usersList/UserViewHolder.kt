/*
 * Holds one user row's binding; bind writes the given name into it.
 */
package pl.com.zalverio.go.fragments.users.usersList

import androidx.recyclerview.widget.RecyclerView

import pl.com.zalverio.go.databinding.RowUserBinding

class UserViewHolder(val binding: RowUserBinding) : RecyclerView.ViewHolder(binding.root) {
	fun bind(name: String) {
		binding.textView.text = name
	}
}
