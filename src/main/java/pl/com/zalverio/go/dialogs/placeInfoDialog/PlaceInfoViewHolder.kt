/*
 * Holds one row's binding. bind writes the user's position and "name surname" joined by a space,
 * while the adapter attaches the click handlers.
 */
package pl.com.zalverio.go.dialogs.placeInfoDialog

import androidx.recyclerview.widget.RecyclerView
import pl.com.zalverio.go.databinding.RowPlaceInfoBinding
import pl.com.zalverio.go.models.User

class PlaceInfoViewHolder(val binding: RowPlaceInfoBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(worker: User) {
        binding.workerTitleTextView.text = worker.position
        binding.fullNameTextView.text = worker.name + ' ' + worker.surname
    }

}
