/*
 * Fills one camera row with a 1-based title and a 16:9 thumbnail as wide as the screen, loaded
 * with Glide. Disk caching is off and the request signature is the current time to the minute. So
 * a row bound again within the same minute can reuse the memory cache, while a later minute
 * fetches the thumbnail afresh. The placeholder text shows when the load fails and hides when it
 * succeeds.
 */
package pl.com.zalverio.go.fragments.place.cameras

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import pl.com.zalverio.go.R
import pl.com.zalverio.go.core.Utils
import pl.com.zalverio.go.databinding.RowCameraBinding
import pl.com.zalverio.go.models.Camera

class CameraViewHolder(val binding: RowCameraBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Minute precision sets how often the signature, and with it the cache key, changes.
     */
    private val dateTimeFormatter = SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.getDefault())

    fun bind(camera: Camera, index: Int, placeId: Int) {
        // index is the adapter position, so the first row reads as camera 1.
        binding.titleTextView.text =
            binding.root.context.getText(R.string.title_camera).toString() + " " + (index + 1)

        val w = Utils.screenWidth()
        // Integer division truncates first: a width of 1080 gives 1080 / 16 = 67, then 67 × 9 =
        // 603.
        val h = w / 16 * 9
        // The current drawable is the placeholder, so a rebind keeps the old thumbnail until the
        // new one arrives.
        Glide.with(binding.imageView).load(Utils.thumbnailUrl(placeId, camera.cameraId, w, h, 40, "fill"))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .signature(
                ObjectKey(dateTimeFormatter.format(Date()))
            )
            .placeholder(binding.imageView.drawable)
            .addListener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves the rest of the failure handling to Glide.
                        binding.placeholderTextView.visibility = View.VISIBLE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.placeholderTextView.visibility = View.GONE
                        return false
                    }
                })
            .into(binding.imageView)
    }
}
