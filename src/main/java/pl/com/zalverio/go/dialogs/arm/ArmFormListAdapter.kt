/*
 * Adapter for a multi-select list of form items. Tapping a row toggles that item in selectedItems,
 * reports the whole selection to the listener and rebinds every row so each one shows its current
 * state.
 */
package pl.com.zalverio.go.dialogs.arm

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pl.com.zalverio.go.databinding.RowArmFormBinding
import pl.com.zalverio.go.models.FormItem

class ArmFormListAdapter : RecyclerView.Adapter<ArmFormViewHolder>() {

    var listener: ArmFormListAdapterListener? = null
    /**
     * When this is null the count is zero. Assigning a new list doesn't refresh the rows or clear
     * selectedItems.
     */
    var formItems: List<FormItem>? = null
    var selectedItems: ArrayList<FormItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArmFormViewHolder {
        val binding = RowArmFormBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ArmFormViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ArmFormViewHolder, position: Int) {
        val item = formItems!![position]
        holder.bind(item, selectedItems.contains(item))
        holder.binding.root.setOnClickListener {
            // Membership uses FormItem equality, so equal items share one selection state.
            if (selectedItems.contains(item)) {
                selectedItems.remove(item)
            } else {
                selectedItems.add(item)
            }
            // The listener gets this live list, not a copy.
            listener?.didChangeSelectedItems(selectedItems)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return formItems?.size ?: 0
    }

}
