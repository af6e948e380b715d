/*
 * Renders a list of VideoData as rows showing a camera title, a day range and a ready or loading
 * state, and tracks a multi-row selection. Selection lives in two parallel lists, row positions
 * and the matching items, which the click and long-click handlers update together before passing
 * the selected items to the listener and redrawing every row. A long click enters selection mode.
 * In that mode taps toggle rows, and removing the last selected row leaves the mode. Outside it, a
 * tap hands the row's link to the listener.
 */
package pl.com.zalverio.go.fragments.timelapse.logsList

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import pl.com.zalverio.go.R
import pl.com.zalverio.go.databinding.RowTimelapseBinding
import pl.com.zalverio.go.models.responses.VideoData

class TimelapseLogsListAdapter() : RecyclerView.Adapter<TimelapseLogsViewHolder>() {
    /**
     * Set this before rows are shown: onBindViewHolder dereferences it with !!, while getItemCount
     * treats null as an empty list.
     */
    var videoData: ArrayList<VideoData>? = null
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd")
    var listener: TimelapseLogsListAdapterListener? = null
    var checkAll: Boolean = false
    var isSelectionMode: Boolean = false
    /**
     * Positions of selected rows, changed together with selectedFiles so the two lists stay
     * paired.
     */
    private var selectedIndexes = arrayListOf<Int>()
    var selectedFiles = arrayListOf<VideoData>()
    /**
     * This is a lambda property, so callers invoke it as clearAll(). It resets the mode and both
     * lists but does not redraw, so the caller must call notifyDataSetChanged afterwards.
     */
    var clearAll = {
        isSelectionMode = false
        checkAll = false
        selectedIndexes = arrayListOf()
        selectedFiles = arrayListOf()
    }

    // Inflates a layout from the XML and returns a Holder with a reference to the inflated View
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelapseLogsViewHolder {
        val binding = RowTimelapseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TimelapseLogsViewHolder(binding)
    }

    // Takes a Holder and an Item and renders it on the UI with the binding reference
    override fun onBindViewHolder(holder: TimelapseLogsViewHolder, position: Int) {
        val videoData = videoData!![position]
        // Parsing and then reformatting with yyyy-MM-dd keeps only the day part, because parse
        // ignores any text after the pattern, such as a time. On an empty dates list, first()
        // throws.
        val startDate = dateFormatter.format(dateFormatter.parse(videoData.dates?.first()?.startDate))
        val endDate = dateFormatter.format(dateFormatter.parse(videoData.dates?.last()?.endDate))
        val title = holder.itemView.context.getString(R.string.title_camera) + " ${videoData.cameraSort}"
        // While checkAll is set, every bind rebuilds both lists to hold every item, so each row
        // renders as marked.
        if (checkAll) {
            selectedFiles = arrayListOf()
            selectedIndexes = arrayListOf()
            this.videoData!!.forEachIndexed { index, videoData ->
                selectedFiles.add(videoData)
                selectedIndexes.add(index)
            }
        }
        holder.bind(title, "$startDate - $endDate", videoData.ready, isSelectionMode, checkAll)
        // This runs after bind, so the stored selection has the last say on the mark icon.
        if (selectedIndexes.contains(position)) {
            holder.updateSelection(true)
        } else {
            holder.updateSelection(false)
        }
        // For user interaction
        holder.itemView.setOnClickListener {
            if (isSelectionMode) {
                if (selectedIndexes.contains(position)) {
                    // Removing any row means not all rows are selected, so checkAll is cleared;
                    // otherwise the next bind would select everything again.
                    checkAll = false
                    // On a MutableList<Int>, remove deletes the value equal to position, not the
                    // element at that index, which is what this list of positions needs.
                    selectedIndexes.remove(position)
                    selectedFiles.remove(videoData)
                } else {
                    selectedIndexes.add(position)
                    selectedFiles.add(videoData)
                }
                // Deselecting the last row leaves selection mode, and the rebind then hides every
                // mark.
                if (selectedIndexes.isEmpty()) {
                    isSelectionMode = false
                }
                listener?.didSelectMultipleFiles(selectedFiles)
            } else {
                val videoUrl = videoData.dropboxLink
                // A row with no link does nothing when tapped.
                videoUrl?.let { listener?.openTimelapseLog(it) }
            }
            // Redraws all rows so that mark visibility follows isSelectionMode.
            notifyDataSetChanged()
        }

        holder.itemView.setOnLongClickListener {
            // A long click always enters selection mode and then toggles the row as a tap would.
            // The mode ends again if that toggle empties the selection.
            isSelectionMode = true
            if (selectedIndexes.contains(position)) {
                // As in the click handler, deselecting drops checkAll.
                checkAll = false
                selectedIndexes.remove(position)
                selectedFiles.remove(videoData)
                holder.updateSelection(false)
            } else {
                selectedIndexes.add(position)
                selectedFiles.add(videoData)
                holder.updateSelection(true)
            }
            if (selectedIndexes.isEmpty()) {
                isSelectionMode = false
            }
            listener?.didSelectMultipleFiles(selectedFiles)
            notifyDataSetChanged()
            // Returning true consumes the long click, so the click listener does not also fire.
            true
        }
    }

    // Returns the total count of items in the list
    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return videoData?.size ?: 0
    }
}
