package pl.com.zalverio.go.fragments.menuObjects.objectsList

import androidx.recyclerview.widget.RecyclerView

import pl.com.zalverio.go.databinding.RowObjectsListBinding
import pl.com.zalverio.go.models.Place

/*
    Objects view holder. Used to display object name and address
 */
class ObjectsListViewHolder(val binding: RowObjectsListBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Shows the place's alternativeName, not another name field, plus its address.
     */
    fun bind(place: Place) {
        binding.nameTextView.text = place.alternativeName
        binding.addressTextView.text = place.address
    }
}
