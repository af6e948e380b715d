/*
 * Shows places in a RecyclerView, one RowObjectsListBinding row each, and passes a tapped row's
 * place to the listener. The owner sets objects and then calls notifyDataSetChanged, and clearData
 * empties the list again.
 */
package pl.com.zalverio.go.fragments.menuObjects.objectsList

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pl.com.zalverio.go.databinding.RowObjectsListBinding
import pl.com.zalverio.go.models.Place

class ObjectsListAdapter : RecyclerView.Adapter<ObjectsListViewHolder>() {
    var listener: ObjectsListAdapterListener? = null
    var objects: List<Place>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ObjectsListViewHolder {
        val binding = RowObjectsListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ObjectsListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ObjectsListViewHolder, position: Int) {
        objects?.let { objects ->
            holder.bind(objects[position])
        }
        holder.itemView.setOnClickListener {
            listener?.didSelectObject(objects!![position])
        }
    }

    override fun getItemCount(): Int {
        return objects?.size ?: 0
    }

    /**
     * A property holding a lambda, called as adapter.clearData(). Nulling objects makes
     * getItemCount return 0, and the full redraw then removes every row.
     */
    val clearData: () -> Unit = {
        objects = null
        notifyDataSetChanged()
    }
}
