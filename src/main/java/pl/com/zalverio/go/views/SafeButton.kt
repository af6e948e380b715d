/*
 * Turns a touch drag into a slide-to-confirm control: a button follows the finger along a track,
 * and a click fires only when it is released near the end. The listener keeps the finger-to-button
 * offset from ACTION_DOWN in dxDrag and uses it on later events. On release or cancel, the button
 * always slides back to the start.
 */
package pl.com.zalverio.go.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import kotlin.math.max
import kotlin.math.min
import pl.com.zalverio.go.R
import pl.com.zalverio.go.databinding.ViewSafeButtonBinding
import pl.com.zalverio.go.extensions.getPx

class SafeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = ViewSafeButtonBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_safe_button, this, true)
    )

    init {
        var dxDrag = 0f
        val moveButton = binding.moveButton
        setOnTouchListener { view, event ->
            val maxXValue = (width - binding.moveButton.width - getPx(5)).toFloat()
            val minXValue = getPx(7).toFloat()
            // Clamping keeps the button between getPx(7) and the track end however far the finger
            // goes.
            val offsetX = min(max(minXValue, event.rawX + dxDrag), maxXValue)
            // Slide progress from 0 (start) to 1 (end of the track)
            val progress = (offsetX - minXValue) / (maxXValue - minXValue)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Stops a scrolling parent from taking over the drag.
                    parent.requestDisallowInterceptTouchEvent(true)
                    dxDrag = moveButton.x - event.rawX
                    binding.titleTextView.visibility = View.GONE
                    binding.hintTextView.alpha = 1f
                    binding.arrow.alpha = 1f
                }

                MotionEvent.ACTION_MOVE -> {
                    binding.moveButton.animate().x(offsetX).setDuration(0).start()
                    // The hint fades out by the halfway point: progress 0.25 gives alpha 0.5, and
                    // 0.5 or more gives 0.
                    binding.hintTextView.alpha = max(0f, 1 - progress * 2)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.moveButton.animate().x(minXValue).setDuration(200).start()
                    // Releasing at 0.95 of the track or less only resets the control.
                    if (progress > 0.95) {
                        performClick()
                    }
                    binding.titleTextView.visibility = View.VISIBLE
                    binding.hintTextView.alpha = 0f
                    binding.arrow.alpha = 0f
                }
            }
            return@setOnTouchListener true
        }
    }
}
