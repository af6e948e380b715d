/*
 * Binds a nullable list of User rows to PlaceInfoViewHolder views. Each row forwards taps on its
 * phone, SMS and messaging buttons, with that row's phone number, to the listener set by the
 * owning dialog.
 */
package pl.com.zalverio.go.dialogs.placeInfoDialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.com.zalverio.go.databinding.RowPlaceInfoBinding
import pl.com.zalverio.go.models.User

class PlaceInfoListAdapter : RecyclerView.Adapter<PlaceInfoViewHolder>() {

    var workers: List<User>? = null
    var listener: PlaceInfoListAdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceInfoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RowPlaceInfoBinding.inflate(inflater, parent, false)
        return PlaceInfoViewHolder(binding)
    }

    /**
     * Called only for positions below getItemCount, which is 0 while workers is null, so the !! is
     * not reached with a null list.
     */
    override fun onBindViewHolder(holder: PlaceInfoViewHolder, position: Int) {
        workers!!.run {
            holder.bind(this[position])
            // A user with no phone number passes an empty string. The listeners are set again on
            // every bind because holders are recycled across rows, so each click sends the current
            // row's number.
            val phoneNumber = this[position].phoneNumber ?: ""
            holder.binding.phoneImageButton.setOnClickListener {
                listener?.didTapPhoneButton(phoneNumber)
            }
            holder.binding.smsImageButton.setOnClickListener {
                listener?.didTapSmsButton(phoneNumber)
            }
            holder.binding.whatsappImageButton.setOnClickListener {
                listener?.didTapWhatsAppButton(phoneNumber)
            }
        }
    }

    override fun getItemCount() = this.workers?.size ?: 0

}
