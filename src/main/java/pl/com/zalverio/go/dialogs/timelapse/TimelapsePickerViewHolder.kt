/*
 * Holds one row's binding and switches the row between a normal look and a highlighted look by
 * changing the delete icon and the time container background.
 */
package pl.com.zalverio.go.dialogs.timelapse

import androidx.recyclerview.widget.RecyclerView

import pl.com.zalverio.go.R
import pl.com.zalverio.go.databinding.RowSelectedHoursBinding

class TimelapsePickerViewHolder(val binding: RowSelectedHoursBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Resets the row to unselected, so a recycled view never keeps an old highlight. The adapter
     * then sets the real state.
     */
    fun bind(title: String) {
        binding.titleTextView.text = title
        updateSelection(selected = false)
    }

    /**
     * Selected rows get the outline icon and the 3e background; all others get the plain icon and
     * the 13 background.
     */
    fun updateSelection(selected: Boolean) {
        if (selected) {
            binding.deleteImageView.setImageResource(R.drawable.minus_circke_outline)
            binding.timeContainer.setBackgroundResource(R.drawable.rect_radius20_black3e)
        } else {
            binding.deleteImageView.setImageResource(R.drawable.minus_circle)
            binding.timeContainer.setBackgroundResource(R.drawable.rect_radius20_black13)
        }
    }
}
