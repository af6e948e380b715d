/*
 * Drives a bottom panel by vertical drags that the caller feeds to gesture. Scrolling moves the
 * view's translationY, capped at the open position of the view height minus getPx(10). A fling
 * either animates it to 0 and then calls dismissAction, or snaps it back open.
 */
package pl.com.zalverio.go.fragments.place.place

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import kotlin.math.min
import pl.com.zalverio.go.extensions.getPx

class SwipeGesture(val context: Context, val view: View, val dismissAction: () -> Unit) {

    val gesture = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (e2.action == MotionEvent.ACTION_UP) {
                view.translationY = view.height - getPx(10)
            } else {
                // An upward drag gives a positive distanceY, so subtracting it moves the panel
                // toward 0, the closed side. The cap stops downward drags past the open position.
                view.translationY += -distanceY
                view.translationY = min(view.height - getPx(10), view.translationY)
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        // Claiming the down event is what makes the detector report the scroll and fling that
        // follow.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val threshold = getPx(150)
            e1?.let { start ->
                if (start.y - e2.y > threshold) {
                    view.animate()
                        .translationY(0f)
                        .setDuration(50)
                        .withEndAction { dismissAction() }
                        .start()
                } else {
                    view.animate()
                        .translationY(view.height - getPx(10))
                        .setDuration(50)
                        .start()
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY)
        }
    })
}
