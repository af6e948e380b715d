/*
 * Turns a view's touches into a held or released callback, marking the view pressed meanwhile.
 * Only a release, not a cancel, also performs a click.
 */
package pl.com.zalverio.go.fragments.place.place

import android.view.MotionEvent
import android.view.View

class PressAndHoldListener(val action: (Boolean) -> Unit) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                v?.isPressed = true
                action(true)
            }
            MotionEvent.ACTION_UP -> {
                v?.isPressed = false
                action(false)
                v?.performClick()
            }
            MotionEvent.ACTION_CANCEL -> {
                // The gesture was taken away, e.g. by a scrolling parent: the hold ends unclicked.
                v?.isPressed = false
                action(false)
            }
        }
        // Returning false lets the view's own touch handling run as well.
        return false
    }
}
