/*
 * Binds a nullable list of places to simple rows and reports taps to a listener. The owner assigns
 * objects and then notifies the adapter of the change. A null list shows no rows.
 */
package pl.com.zalverio.go.fragments.files

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.com.zalverio.go.databinding.RowPlaceSimpleBinding
import pl.com.zalverio.go.models.Place

class FilesListAdapter : RecyclerView.Adapter<FilesObjectViewHolder>() {

    var listener: FilesListAdapterListener? = null

    var objects: List<Place>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilesObjectViewHolder =
        FilesObjectViewHolder(
            RowPlaceSimpleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: FilesObjectViewHolder, position: Int) {
        val place = objects!![position]
        holder.bind(place)
        // The click listener is set again on every bind because holders are reused, so a tap
        // reports the place bound most recently to that row.
        holder.itemView.setOnClickListener {
            listener?.didSelectObject(place)
        }
    }

    override fun getItemCount(): Int = if (objects == null) {
        0
    } else {
        objects!!.size
    }
}
