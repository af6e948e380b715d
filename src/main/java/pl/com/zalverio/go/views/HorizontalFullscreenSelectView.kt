/*
 * Shows a horizontal strip of cells numbered 1..items, with prev and next buttons, and highlights
 * selectedItem. Setting items or selectedItem rebinds every row through notifyDataSetChanged.
 * Setting selectedItem also scrolls to that cell. Button presses and cell taps set selectedItem
 * first and then call the listener. Setting the property from code does not call the listener.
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
import pl.com.zalverio.go.databinding.ViewHorizontalFullscreenSelectorBinding

class HorizontalFullscreenSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViewHorizontalFullscreenSelectorBinding
    private val adapter = HorizontalSelectViewAdapter()

    var listener: HorizontalFullscreenSelectViewListener? = null

    /**
     * items is only a count; each row's label is its zero-based position plus one.
     */
    var items: Int = 0
        set(value) {
            field = value
            adapter.notifyDataSetChanged()
        }


    /**
     * There is no range check here; callers must pass an index within 0 until items.
     */
    var selectedItem: Int = 0
        set(value) {
            field = value
            adapter.notifyDataSetChanged()

            binding.recyclerView.scrollToPosition(selectedItem)
        }

    init {
        binding = ViewHorizontalFullscreenSelectorBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_horizontal_fullscreen_selector, this, true))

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
        // This stops at 0, and the listener is still called even when the selection does not
        // change.
        selectedItem = max(0, selectedItem - 1)

        listener?.didSelectItem(selectedItem)
    }

    private fun nextAction() {
        // This stops at the last index, so with 5 items a selection of 4 stays at 4; with 0 items
        // it yields -1.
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
            return this@HorizontalFullscreenSelectView.items
        }

        override fun onBindViewHolder(holder: HorizontalSelectViewHolder, position: Int) {
            val binding = holder.binding

            binding.textView.text = "${position + 1}"
            // The selected cell gets black text on a filled white shape; the other cells get white
            // text inside a white border.
            binding.textView.setTextColor(if (position == this@HorizontalFullscreenSelectView.selectedItem) Color.BLACK else Color.WHITE)
            binding.textView.setBackgroundResource(if (position == this@HorizontalFullscreenSelectView.selectedItem) R.drawable.rect_radius5_white else R.drawable.border_radius5_white)

            // The click handler captures this row's position when the row is bound; setting
            // selectedItem rebinds all rows, which moves the highlight.
            binding.root.setOnClickListener {
                this@HorizontalFullscreenSelectView.selectedItem = position

                this@HorizontalFullscreenSelectView.listener?.didSelectItem(position)
            }
        }
    }
}
