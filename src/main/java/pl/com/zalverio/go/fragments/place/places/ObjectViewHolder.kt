/*
 * Binds one place into a list row: title, address, a thumbnail of its first camera and the arming
 * switch state.
 */
package pl.com.zalverio.go.fragments.place.places

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import pl.com.zalverio.go.core.Utils
import pl.com.zalverio.go.databinding.RowPlaceBinding
import pl.com.zalverio.go.models.ArmingState
import pl.com.zalverio.go.models.Permission
import pl.com.zalverio.go.models.Place

class ObjectViewHolder(val binding: RowPlaceBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Serves as the Glide signature, so rebinding within the same minute reuses the memory-cached
     * image, while a new minute forces a fresh download. Disk caching is off.
     */
    private val dateTimeFormatter = SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.getDefault())

    fun bind(place: Place) {
        binding.titleTextView.text = place.alternativeName
        binding.subtitleTextView.text = place.address

        var camera = place.cameras?.firstOrNull()

        if (camera != null) {
            val width = Utils.screenWidth()
            // The height keeps 16:9 with integer division; for example, a width of 1080 gives 1080
            // / 16 = 67 and 67 * 9 = 603.
            val height = (width / 16) * 9
            val url = Utils.thumbnailUrl(place.objectId, camera.cameraId, width, height, 40, "fill")

            Glide.with(binding.imageView)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(ObjectKey(dateTimeFormatter.format(Date())))
                .placeholder(binding.imageView.drawable)
                .into(binding.imageView)
        } else {
            binding.imageView.setImageDrawable(null)
        }

        if (place.has(Permission.Arming)) {
            binding.armingSwitch.visibility = View.VISIBLE
            // Processing leaves isChecked as it was and shows the spinner. A null state hides the
            // switch.
            when (place.armingState) {
                ArmingState.Disarmed -> {
                    binding.armingSwitch.isChecked = false

                    binding.armingSwitch.loading = false
                    binding.armingProgressBar.visibility = View.GONE
                }
                ArmingState.Armed -> {
                    binding.armingSwitch.isChecked = true
                    binding.armingSwitch.loading = false
                    binding.armingProgressBar.visibility = View.GONE
                }
                ArmingState.Processing -> {
                    binding.armingSwitch.loading = true
                    binding.armingProgressBar.visibility = View.VISIBLE
                }
                null -> {
                    binding.armingSwitch.visibility = View.GONE
                }
            }
        } else {
            // Recycled rows may still show the switch of a previously bound place
            binding.armingSwitch.visibility = View.GONE
            binding.armingProgressBar.visibility = View.GONE
        }
    }
}
