/*
 * Shows each user as one row of name and surname, and passes the tapped User to the listener.
 * While users is null there are no rows. Once rows exist, users is read with !!, so it must not be
 * set back to null.
 */
package pl.com.zalverio.go.fragments.users.usersList

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pl.com.zalverio.go.databinding.RowUserBinding
import pl.com.zalverio.go.models.User

class UsersListAdapter : RecyclerView.Adapter<UserViewHolder>() {

	var listener: UsersListAdapterListener? = null
	var users: List<User>? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
		val binding = RowUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return UserViewHolder(binding)
	}

	override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
		val name = users!![position].name
		holder.bind("$name ${users!![position].surname}")
		holder.itemView.setOnClickListener {
			// position is captured at bind time, so a tap returns the user at that index in the
			// current list.
			listener?.didSelectUser(users!![position])
		}
	}

	override fun getItemCount(): Int {
		return users?.count() ?: 0
	}
}
