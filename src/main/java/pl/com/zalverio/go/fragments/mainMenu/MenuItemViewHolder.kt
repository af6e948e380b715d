/*
 * Fills one menu row's binding with a title and an icon.
 */
package pl.com.zalverio.go.fragments.mainMenu

import androidx.recyclerview.widget.RecyclerView
import pl.com.zalverio.go.databinding.RowMenuBinding

class MenuItemViewHolder(private val binding: RowMenuBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(imageRes: Int, menuTitle: String) {
        binding.textView.text = menuTitle
        binding.imageView.setImageResource(imageRes)
    }
}
