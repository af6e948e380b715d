/*
 * Holds one row's binding and fills its title with the place's alternative name and its subtitle
 * with its address.
 */
package pl.com.zalverio.go.fragments.files

import androidx.recyclerview.widget.RecyclerView
import pl.com.zalverio.go.databinding.RowPlaceSimpleBinding
import pl.com.zalverio.go.models.Place

class FilesObjectViewHolder(val binding: RowPlaceSimpleBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(place: Place) {
        binding.titleTextView.text = place.alternativeName
        binding.subtitleTextView.text = place.address
    }
}
