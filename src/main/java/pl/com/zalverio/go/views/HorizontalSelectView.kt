/*
 * Shows a horizontal strip of cells numbered 1..items, with prev and next buttons, and highlights
 * selectedItem. Changing items or selectedItem rebinds all rows. Setting selectedItem also scrolls
 * to that cell. User actions set selectedItem and then call the listener, but setting it from code
 * does not. Only the text colour marks the selection here.
 */
package pl.com.zalverio.go.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min
import pl.com.zalverio.go.R
import pl.com.zalverio.go.databinding.RowHorizontalSelectViewBinding
import pl.com.zalverio.go.databinding.ViewHorizontalSelectorBinding

class HorizontalSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViewHorizontalSelectorBinding
    private val adapter = HorizontalSelectViewAdapter()

    var listener: HorizontalSelectViewListener? = null

    /**
     * Changing the count rebinds every row; labels are the positions plus one.
     */
    var items: Int = 0
        set(value) {
            field = value
            adapter.notifyDataSetChanged()
        }

    /**
     * No clamping happens here; the value should stay within 0 until items.
     */
    var selectedItem: Int = 0
        set(value) {
            field = value
            adapter.notifyDataSetChanged()

            binding.recyclerView.scrollToPosition(selectedItem)
        }

    init {
        binding = ViewHorizontalSelectorBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_horizontal_selector, this, true))

        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter

        binding.prevButton.setOnClickListener {
            prevAction()
        }

        binding.nextButton.setOnClickListener {
            nextAction()
        }
    }

    private fun prevAction() {
        // With selection 0 it stays 0, and the listener is called anyway.
        selectedItem = max(0, selectedItem - 1)

        listener?.didSelectItem(selectedItem)
    }

    private fun nextAction() {
        // This stops at items - 1; with 0 items the result is -1.
        selectedItem = min(items - 1, selectedItem + 1)

        listener?.didSelectItem(selectedItem)
    }

    //Adapter
    class HorizontalSelectViewHolder(val binding: RowHorizontalSelectViewBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * This is an inner class so it can read the outer items and selectedItem directly.
     */
    inner class HorizontalSelectViewAdapter: RecyclerView.Adapter<HorizontalSelectViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalSelectViewHolder {
            val binding = RowHorizontalSelectViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HorizontalSelectViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return this@HorizontalSelectView.items
        }

        override fun onBindViewHolder(holder: HorizontalSelectViewHolder, position: Int) {
            val binding = holder.binding

            binding.textView.text = "${position + 1}"
            // The selected cell's text is white, and every other cell uses the black_3E colour.
            binding.textView.setTextColor(if (position == this@HorizontalSelectView.selectedItem) Color.WHITE else this@HorizontalSelectView.context.getColor(R.color.black_3E))

            // The captured position is the one set at bind time; rows are rebound after each
            // selection change.
            binding.root.setOnClickListener {
                this@HorizontalSelectView.selectedItem = position

                this@HorizontalSelectView.listener?.didSelectItem(position)
            }
        }
    }
}
