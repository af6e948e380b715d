/*
 * Shows a place's name, address and up to three rows of responsible people in a custom-themed
 * AlertDialog, and turns button taps into outside intents. The caller sets place before the dialog
 * is created. onCreateDialog reads it once to fill the views, hands responsiblePeople to a
 * PlaceInfoListAdapter and registers this fragment as that adapter's listener. Row taps come back
 * through the listener methods. Every outgoing action except sharing passes through
 * launchApplicationUrl, which sets the intent's data URI and starts it.
 */
package pl.com.zalverio.go.dialogs.placeInfoDialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.res.Configuration
import android.content.res.Resources
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import pl.com.zalverio.go.R
import pl.com.zalverio.go.databinding.DialogPlaceInfoBinding
import pl.com.zalverio.go.extensions.getPx
import pl.com.zalverio.go.models.Place

class PlaceInfoDialogFragment : DialogFragment(), PlaceInfoListAdapterListener {

    private val adapter = PlaceInfoListAdapter()

    var place: Place? = null

    /**
     * Any configuration change that reaches this fragment, such as a rotation, closes the dialog
     * instead of laying it out again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        val displayMetrics = Resources.getSystem().displayMetrics
        val rect = Rect(
            0, 0,
            displayMetrics.widthPixels, displayMetrics.heightPixels
        )
        // Full screen width minus 44 scaled-density units, e.g. 1080 px at density 3 gives 1080 -
        // 132 = 948 px. The height below takes the full screen height.
        val width = rect.width() - 44 * displayMetrics.scaledDensity
        dialog!!.window!!.attributes = dialog!!.window!!.attributes.apply {
            this.width = width.toInt()
            this.height = rect.height()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = activity?.let {
            val builder = AlertDialog.Builder(it, R.style.ThemeDialogCustom)
            val inflater = it.layoutInflater
            val binding = DialogPlaceInfoBinding.inflate(inflater)
            binding.workersRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.workersRecyclerView.adapter = adapter
            adapter.listener = this
            // With no place set, the title, address and list stay empty.
            place?.run{
                binding.titleTextView.text = this.alternativeName
                binding.addressTextView.text = this.address
                // Limits the list to three rows' height: 5 people give 3 * 115.getPx, 2 give 2 *
                // 115.getPx and a null list gives 0. Any further rows scroll inside the list.
                binding.workersRecyclerView.layoutParams.height =
                    (3.coerceAtMost(this.responsiblePeople?.size ?: 0) * 115.getPx).toInt()
                adapter.workers = this.responsiblePeople
            }
            binding.shareImageButton.setOnClickListener {
                shareButtonAction()
            }
            binding.locationImageButton.setOnClickListener {
                locationButtonAction()
            }
            binding.closeButton.setOnClickListener {
                dismiss()
            }
            binding.headerCloseButton.setOnClickListener {
                dismiss()
            }
            builder.setView(binding.root)
            builder.create()
        }
        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }

    /**
     * If no installed app handles the intent, startActivity throws ActivityNotFoundException.
     */
    private fun launchApplicationUrl(launchUrl: String, launchingIntent: Intent) {
        launchingIntent.data = Uri.parse(launchUrl)
        startActivity(launchingIntent)
    }

    private fun locationButtonAction() {
        // Does nothing when there is no place or the place has no link.
        place?.googlemapsLink?.run {
            val intent = Intent(Intent.ACTION_VIEW)
            launchApplicationUrl(this, intent)
        }
    }

    private fun shareButtonAction() {
        val title = getString(R.string.title_title) + ' ' + place?.alternativeName
        val address = getString(R.string.title_address) + ' ' + place?.address
        val locationUrl = place?.googlemapsLink
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            // Sends three lines: the labelled name, the labelled address, then the map link.
            putExtra(Intent.EXTRA_TEXT, title + " \n " + address + " \n " + locationUrl)
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }

    /**
     * ACTION_DIAL only fills the dialer with the number, so the user still places the call.
     */
    override fun didTapPhoneButton(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        launchApplicationUrl("tel:$phoneNumber", intent)
    }

    override fun didTapSmsButton(phoneNumber: String) {
        val intent = Intent(
            Intent.ACTION_VIEW
        )
        launchApplicationUrl("smsto:$phoneNumber", intent)
    }

    override fun didTapWhatsAppButton(phoneNumber: String) {
        val intent = Intent(
            Intent.ACTION_VIEW
        )
        launchApplicationUrl("https://api.whatsapp.com/send?phone=$phoneNumber", intent)
    }

}
