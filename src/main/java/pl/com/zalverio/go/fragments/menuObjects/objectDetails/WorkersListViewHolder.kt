/*
 * Holds one inflated user row; bind writes the user's name and surname, separated by one space,
 * into its text view.
 */
package pl.com.zalverio.go.fragments.menuObjects.objectDetails

import androidx.recyclerview.widget.RecyclerView

import pl.com.zalverio.go.databinding.RowUserBinding
import pl.com.zalverio.go.models.User

/*
    Workers view holder. Used to display workers name
 */
class WorkersListViewHolder(val binding: RowUserBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(worker: User) {
        binding.textView.text = "${worker.name} ${worker.surname}"
    }
}
