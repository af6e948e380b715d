/*
 * Binds the file list to grid cells and keeps the multi-selection state. A long press starts
 * selection mode, taps then toggle files in and out, and the mode ends when nothing is left
 * selected. Every change sends the whole selected list to the listener.
 */
package pl.com.zalverio.go.fragments.objectFiles

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pl.com.zalverio.go.core.FileSource
import pl.com.zalverio.go.databinding.RowFileBinding

class ObjectFilesListAdapter : RecyclerView.Adapter<FileViewHolder>() {

    var files: List<FileSource>? = null

    var isSelectionMode = false
    private var selectedFiles = ArrayList<FileSource>()

    var listener: ObjectFilesListAdapterListener? = null

    /**
     * Ends selection mode and swaps in a new empty list rather than clearing the old one, so a
     * list already handed to the listener keeps its contents.
     */
    var clearAll: () -> Unit = {
        isSelectionMode = false
        selectedFiles = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val layoutBinding = RowFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FileViewHolder(layoutBinding)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        // getItemCount is zero while files is null, so this is only reached once a list is set.
        val file = files!![position]
        holder.bind(file)

        // Membership uses FileSource equality, so a rebind restores the tint and check mark.
        holder.updateSelection(selectedFiles.contains(file))

        holder.itemView.setOnClickListener {
            // selectionMode
            if (isSelectionMode) {
                if (selectedFiles.contains(file)) {
                    selectedFiles.remove(file)
                    holder.updateSelection(false)
                } else {
                    selectedFiles.add(file)
                    holder.updateSelection(true)
                }

                if (selectedFiles.isEmpty()) {
                    isSelectionMode = false
                }

                listener?.didSelectMultipleFiles(selectedFiles)
            } else if (!isSelectionMode) {
                listener?.didSelectFile(file)
            }
        }

        holder.itemView.setOnLongClickListener {
            isSelectionMode = true

            if (selectedFiles.contains(file)) {
                selectedFiles.remove(file)
                holder.updateSelection(false)
            } else {
                selectedFiles.add(file)
                holder.updateSelection(true)
            }

            if (selectedFiles.isEmpty()) {
                isSelectionMode = false
            }

            listener?.didSelectMultipleFiles(selectedFiles)
            // Returning true consumes the long press so the click listener does not also fire.
            true
        }
    }

    override fun getItemCount(): Int {
        return files?.size ?: 0
    }
}
