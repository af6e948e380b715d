/*
 * Fills its bounds with a triangle; alpha and color filter go straight to the single anti-aliased
 * Paint.
 */
package pl.com.zalverio.go.views.hintView

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.Gravity

/**
 * A filled triangle across the bounds, pointing up for Gravity.TOP and down otherwise.
 */
class ArrowDrawable(color: Int, private val gravity: Int) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // Built from bounds at every draw, so the shape follows later setBounds calls.
        val path = Path()
        if (gravity == Gravity.TOP) {
            // Example: bounds 0,0,20,10 give a base from (0,10) to (20,10) and the tip at (10,0).
            path.moveTo(b.left.toFloat(), b.bottom.toFloat())
            path.lineTo(b.exactCenterX(), b.top.toFloat())
            path.lineTo(b.right.toFloat(), b.bottom.toFloat())
        } else {
            path.moveTo(b.left.toFloat(), b.top.toFloat())
            path.lineTo(b.exactCenterX(), b.bottom.toFloat())
            path.lineTo(b.right.toFloat(), b.top.toFloat())
        }
        // close adds the base edge back to the starting corner.
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
