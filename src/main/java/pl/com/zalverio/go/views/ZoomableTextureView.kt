/*
 * Applies pinch zoom through setTransform and forwards confirmed single taps. Both detectors see
 * every touch event, and all events are consumed.
 */
package pl.com.zalverio.go.views

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.TextureView

/**
 * The video surface: pinching zooms the picture in (1x to 4x, around the fingers) and a single
 * tap calls tapListener.
 */
class ZoomableTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextureView(context, attrs) {

    var tapListener: OnClickListener? = null

    /**
     * The total scale so far, kept in step with zoomMatrix.
     */
    private var zoom = 1f
    private val zoomMatrix = Matrix()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Example: at zoom 3, a scaleFactor of 2 asks for 6, which is capped to 4, so the
            // matrix is scaled by 4/3 about the fingers.
            val newZoom = (zoom * detector.scaleFactor).coerceIn(1f, 4f)
            zoomMatrix.postScale(newZoom / zoom, newZoom / zoom, detector.focusX, detector.focusY)
            zoom = newZoom
            // Back at 1x the matrix is reset, which clears any offset left behind by scaling about
            // moving focus points.
            if (zoom == 1f) zoomMatrix.reset()
            setTransform(zoomMatrix)
            return true
        }
    })

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Confirmed means no second tap followed, so a double tap does not call tapListener.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            tapListener?.onClick(this@ZoomableTextureView)
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        tapDetector.onTouchEvent(event)
        return true
    }
}
