/*
 * Holds one timelapse row's binding and fills in its title, its day range, a loading or play
 * indicator, and a mark icon. The adapter calls bind first and updateSelection after it, so the
 * icon that stays is the one set by the later call.
 */
package pl.com.zalverio.go.fragments.timelapse.logsList

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import pl.com.zalverio.go.R
import pl.com.zalverio.go.databinding.RowTimelapseBinding

class TimelapseLogsViewHolder(val binding: RowTimelapseBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        name: String,
        time: String,
        isReady: Boolean,
        isSelectionMode: Boolean,
        checkAll: Boolean
    ) {
        binding.titleTextView.text = name
        binding.timeTextView.text = time
        // A ready item shows the play icon; otherwise only the progress bar shows.
        if (isReady) {
            binding.progressBar.visibility = View.GONE
            binding.playImageView.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.VISIBLE
            binding.playImageView.visibility = View.GONE
        }
        // checkAll sets the marked icon. When selection mode is off, the else branch below resets
        // it to unmarked anyway.
        if (checkAll) {
            updateSelection(true)
        }
        if (isSelectionMode) {
            binding.markImageView.visibility = View.VISIBLE
        } else {
            binding.markImageView.visibility = View.GONE
            updateSelection(false)
        }
    }

    /**
     * Only swaps the icon; bind decides whether the mark is visible.
     */
    fun updateSelection(selected: Boolean) {
        if(selected){
            binding.markImageView.setImageResource(R.drawable.marked)
        }else{
            binding.markImageView.setImageResource(R.drawable.unmarked)
        }
    }

}
