/*
 * Lists Place objects as user-style rows, labelling each by its alternativeName, and passes a
 * tapped row's Place to the listener. The list is read again on each bind and on each tap.
 */
package pl.com.zalverio.go.fragments.users.userForm

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.com.zalverio.go.databinding.RowUserBinding
import pl.com.zalverio.go.fragments.users.usersList.UserViewHolder
import pl.com.zalverio.go.models.Place

class UserFormListAdapter: RecyclerView.Adapter<UserViewHolder>() {

    var listener: UserFormListAdapterListener? = null
    /**
     * Assigning a new list does not refresh the view, so the caller must notify the adapter.
     */
    var objects: List<Place>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding = RowUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {

        // Both objects and this place's alternativeName must be non-null here.
        holder.bind(objects!![position].alternativeName!!)

        holder.itemView.setOnClickListener {
            listener?.didSelectObject(objects!![position])
        }
    }

    override fun getItemCount(): Int {
        return objects?.size ?: 0
    }
}
