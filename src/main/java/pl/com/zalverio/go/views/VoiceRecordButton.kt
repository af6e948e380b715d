/*
 * A press-to-record button that inflates its own layout and handles its own touches. Each touch
 * event goes first to the optional touchListener. A press then highlights the background and
 * starts the animated icon, while a release or cancel hides the icon and restores the background.
 */
package pl.com.zalverio.go.views

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.setPadding
import pl.com.zalverio.go.R
import pl.com.zalverio.go.databinding.ViewVoiceRecordButtonBinding
import pl.com.zalverio.go.extensions.getPx

class VoiceRecordButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: ViewVoiceRecordButtonBinding =
        ViewVoiceRecordButtonBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_voice_record_button, this, true))
    var touchListener: OnTouchListener? = null

    init {

        // Returning true consumes every event, so the later UP or CANCEL of the same gesture also
        // reaches this listener. The return value of touchListener is ignored.
        setOnTouchListener { v, event ->
            touchListener?.onTouch(v, event)
            if (event.action == MotionEvent.ACTION_DOWN) { // pressed: highlight and animate
                binding.pressImageView.setBackgroundResource(R.drawable.rect_radius30_orange)
                binding.imageView.visibility = View.VISIBLE
                (binding.imageView.drawable as AnimatedVectorDrawable).start()
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) { // released: hide animation
                binding.imageView.visibility = View.GONE
                binding.pressImageView.setBackgroundResource(R.drawable.rect_radius30_transparent30)
            }
            // Padding is reapplied after every event, whichever background resource was just set.
            binding.pressImageView.setPadding(getPx(15).toInt())
            return@setOnTouchListener true
        }
    }
}
