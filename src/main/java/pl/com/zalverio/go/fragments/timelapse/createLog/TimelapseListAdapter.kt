/*
 * Shows each string of stringDates as one row's title, with a single view type and a plain holder
 * that keeps only the binding.
 */
package pl.com.zalverio.go.fragments.timelapse.createLog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.com.zalverio.go.databinding.RowTimelapseStageBinding

/**
 * One row per picked day or range of days, e.g. "01.03 - 03.03". Setting stringDates does not
 * notify; the caller does.
 */
class TimelapseListAdapter : RecyclerView.Adapter<TimelapseListAdapter.StageViewHolder>() {
    /**
     * onBindViewHolder indexes this list by adapter position, so its size must match what the
     * caller last notified.
     */
    var stringDates = arrayListOf<String>()

    class StageViewHolder(val binding: RowTimelapseStageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StageViewHolder {
        // The parent supplies the layout params, and false leaves adding the row to RecyclerView.
        val binding = RowTimelapseStageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StageViewHolder, position: Int) {
        holder.binding.titleTextView.text = stringDates[position]
    }

    override fun getItemCount(): Int {
        return stringDates.size
    }
}
