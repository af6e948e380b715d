/*
 * Shows two images split by a draggable divider and reports the divider's position to both image
 * views. Touches anywhere on the view are handled by one listener. ACTION_DOWN records the press
 * time and the finger-to-button offset. ACTION_MOVE moves the button and sets both image views to
 * a 0..1 fraction. ACTION_UP with a short press jumps the divider to the touch point. Each
 * MaskedImageView is set to a mode once, so the two images split at the same fraction. loadImages
 * fetches both images with Glide.
 */
package pl.com.zalverio.go.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import pl.com.zalverio.go.R
import pl.com.zalverio.go.databinding.ViewCompareBinding
import java.util.Date

class CompareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private val binding: ViewCompareBinding

    init {
        binding = ViewCompareBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_compare, this, true))

        binding.startImageView.mode = MaskedImageView.Mode.START
        binding.endImageView.mode = MaskedImageView.Mode.END

        var dX = 0.0f
        val moveButton = binding.moveButton

        var downDate = Date()
        setOnTouchListener { _, event ->
            val max = (width - (moveButton.width/2)).toFloat()
            val min = (-moveButton.width/2).toFloat()

            // dX keeps the point where the finger grabbed the button, so dragging does not make
            // the button jump under the finger.
            var xFormated = event.rawX + dX
            xFormated = kotlin.math.min(kotlin.math.max(min, xFormated), max)

            // This maps the clamped x to a fraction; x 450 in the example gives (450 + 50) / 1000
            // = 0.5.
            val value = (xFormated - min) / (max - min)

            if (event.action == MotionEvent.ACTION_DOWN) {
                downDate = Date()
                // This stops a parent such as a scrolling container from taking over the
                // horizontal drag.
                parent.requestDisallowInterceptTouchEvent(true)
                dX = moveButton.x - event.rawX
            }
            else if (event.action == MotionEvent.ACTION_MOVE) {
                binding.moveButton.animate().x(xFormated).setDuration(0).start()

                binding.startImageView.value = value
                binding.startImageView.invalidate()

                binding.endImageView.value = value
                binding.endImageView.invalidate()
            }
            else if (event.action == MotionEvent.ACTION_UP) {
                // A short tap moves the divider straight to the touched point
                if (Date().time - downDate.time < 300){
                    // The button is centred on the finger, and the fraction is computed from that
                    // x.
                    xFormated = event.rawX - (moveButton.width/2)
                    val newValue = (xFormated - min) / (max - min)

                    binding.moveButton.animate().x(xFormated).setDuration(0).start()

                    binding.startImageView.value = newValue
                    binding.startImageView.invalidate()

                    binding.endImageView.value = newValue
                    binding.endImageView.invalidate()
                }
            }

            // Returning true consumes ACTION_DOWN, so the view goes on to receive the MOVE and UP
            // events.
            return@setOnTouchListener true
        }
    }

    /**
     * The current drawable is used as the placeholder, so the old image stays visible while the
     * new one loads.
     */
    fun loadImages(startImage: String, endImage: String) {
        Glide.with(binding.startImageView)
            .load(startImage)
            .placeholder(binding.startImageView.drawable)
            .into(binding.startImageView)

        Glide.with(binding.endImageView)
            .load(endImage)
            .placeholder(binding.endImageView.drawable)
            .into(binding.endImageView)
    }
}
