/*
 * Shows users in a RecyclerView, one RowUserBinding row each, and passes a tapped row's user to
 * the listener. The caller sets workers and listener; while workers is null the list has zero
 * rows.
 */
package pl.com.zalverio.go.fragments.menuObjects.objectDetails

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pl.com.zalverio.go.databinding.RowUserBinding
import pl.com.zalverio.go.models.User

class WorkersListAdapter : RecyclerView.Adapter<WorkersListViewHolder>() {
    var listener: WorkersListAdapterListener? = null
    var workers: List<User>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkersListViewHolder {
        val binding = RowUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WorkersListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WorkersListViewHolder, position: Int) {
        workers?.let { workers ->
            holder.bind(workers[position])
        }
        // The handler is replaced on each bind, so a recycled row reports the user at the position
        // it was last bound to.
        holder.itemView.setOnClickListener {
            listener?.didSelectWorker(workers!![position])
        }
    }

    override fun getItemCount(): Int {
        return workers?.size ?: 0
    }
}
