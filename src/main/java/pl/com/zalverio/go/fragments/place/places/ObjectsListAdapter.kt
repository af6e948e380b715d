/*
 * Lists places through ObjectViewHolder and forwards row taps and arming switch toggles to
 * listener. A null objects list shows as empty, so binding never runs without it.
 */
package pl.com.zalverio.go.fragments.place.places

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.com.zalverio.go.databinding.RowPlaceBinding
import pl.com.zalverio.go.models.Place

class ObjectsListAdapter : RecyclerView.Adapter<ObjectViewHolder>() {

    var objects: List<Place>? = null
    var listener: ObjectsListAdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ObjectViewHolder {
        return ObjectViewHolder(
            RowPlaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ObjectViewHolder, position: Int) {
        val place = objects!![position]

        // The listener is removed before bind, so setting isChecked for the new place does not
        // count as a toggle.
        holder.binding.armingSwitch.setOnCheckedChangeListener(null)
        holder.bind(place)

        holder.binding.armingSwitch.setOnCheckedChangeListener { buttonView, arm ->
            if (!holder.binding.armingSwitch.loading) {
                holder.binding.armingSwitch.loading = true
                holder.binding.armingProgressBar.visibility = View.VISIBLE
                listener?.changeArmingStateAction(place, arm)
            }
        }

        holder.itemView.setOnClickListener {
            listener?.didSelectObject(place)
        }
    }

    override fun getItemCount(): Int {
        return objects?.size ?: 0
    }

}
