/*
 * Fills one inflated row's text and image from a HomeTile; the adapter attaches the click
 * listener, not this holder.
 */
package pl.com.zalverio.go.fragments.home

import androidx.recyclerview.widget.RecyclerView
import pl.com.zalverio.go.databinding.RowHomeBinding

class HomeItemViewHolder(
  private val binding: RowHomeBinding
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(tile: HomeTile) {
    with(binding) {
      textView.text = tile.title(root.context)
      imageView.setImageResource(tile.imageRes())
    }
  }
}
