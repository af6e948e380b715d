/*
 * Feeds an object's assigned users into a list, one row per user, showing name and surname joined
 * by a space. The list is set from outside, and the caller must notify the adapter after replacing
 * it.
 */
package pl.com.zalverio.go.fragments.menuObjects.objectDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.com.zalverio.go.databinding.RowAssignedUserBinding
import pl.com.zalverio.go.models.User

class UsersListAdapter : RecyclerView.Adapter<UsersListViewHolder>() {

    var users: List<User>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UsersListViewHolder {
        val binding = RowAssignedUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UsersListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UsersListViewHolder, position: Int) {
        // With name "Anna" and surname null, the template renders "Anna null".
        holder.bind("${users?.get(position)?.name} ${users?.get(position)?.surname}")
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so binding never runs before users is set.
        return users?.count() ?: 0
    }

}
