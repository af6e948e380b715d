package pl.com.zalverio.go.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Draws only part of its image, split vertically at value times the width.
 */
class MaskedImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    enum class Mode {
        START, END
    }

    var mode: Mode = Mode.START
    /**
     * Fraction of the width, expected 0..1. Example: width 400 and value 0.25 give a split at x =
     * 100.
     */
    var value: Float = 0.5f

    override fun onDraw(canvas: Canvas) {
        val path = Path()

        path.addRect(0.0f, 0.0f, width * value, height.toFloat(), Path.Direction.CW)

        // pick between clip and clipOut depending on if you want to be
        // drawing the inner or outer part of the path
        if (mode == Mode.START) {
            // The clip must be set before super.onDraw so the image is drawn already clipped.
            canvas.clipPath(path)
        }
        else {
            canvas.clipOutPath(path)
        }

        super.onDraw(canvas)
    }
}
