/*
 * Lists the hour ranges of a TimelapseDates list, one row each with "start - end" local times and
 * a delete icon. At most one row is highlighted, tracked by rowIndex. A tap on a row toggles the
 * highlight and rebinds every row, and binding reports the highlighted item, or null when none is
 * highlighted, to the listener. Delete taps report the row's item, and changing the list is left
 * to the listener.
 */
package pl.com.zalverio.go.dialogs.timelapse

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pl.com.zalverio.go.databinding.RowSelectedHoursBinding
import pl.com.zalverio.go.models.responses.TimelapseDates

class TimelapsePickerListAdapter : RecyclerView.Adapter<TimelapsePickerViewHolder>() {
    var selectedTime: ArrayList<TimelapseDates>? = null
    var listener: TimelapsePickerListAdapterListener? = null
    /**
     * -1 means no row is highlighted; any other value is the position of the highlighted row.
     */
    private var rowIndex = -1



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelapsePickerViewHolder {
        val binding = RowSelectedHoursBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TimelapsePickerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TimelapsePickerViewHolder, position: Int) {
        val startDate = selectedTime?.get(position)?.startDate
        val endDate = selectedTime?.get(position)?.endDate
        // A null date prints as "null" in the title, because this is a string template.
        holder.bind(title = "${startDate?.toLocalTime()} - ${endDate?.toLocalTime()}")
        if (rowIndex == position) {
            holder.updateSelection(true)
            // The selected row reports itself; an unselected one reports null only when no row is
            // selected, so a rebind leaves the listener with the highlighted row.
            listener?.didTapView(selectedTime!![position])
        } else {
            holder.updateSelection(false)
            if (rowIndex == -1) listener?.didTapView(null)
        }
        holder.itemView.setOnClickListener {
            // Tapping the highlighted row clears the highlight. For example, with rowIndex 2,
            // tapping row 2 sets it to -1, and tapping row 4 sets it to 4. The full rebind clears
            // the old highlight and notifies the listener again.
            rowIndex = if (rowIndex == position) -1 else position
            notifyDataSetChanged()
        }

        holder.binding.deleteImageView.setOnClickListener {
            listener?.didTapDeleteButton(selectedTime!![position])
        }
    }

    /**
     * A null list counts as empty, so onBindViewHolder is never called and its non-null assertions
     * are not reached.
     */
    override fun getItemCount(): Int {
        return selectedTime?.size ?: 0
    }
}
