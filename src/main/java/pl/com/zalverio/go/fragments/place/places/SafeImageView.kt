/*
 * Checks the drawable before every draw: only a BitmapDrawable whose bitmap is already recycled is
 * skipped, and any other drawable, or none at all, draws as usual.
 */
package pl.com.zalverio.go.fragments.place.places

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The row's thumbnail. Its current drawable is handed to Glide as the next load's placeholder, and
 * Glide may recycle that bitmap meanwhile: a recycled bitmap is skipped instead of drawn.
 */
class SafeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        // Comparing with true turns the null from a non-bitmap drawable into false.
        if ((drawable as? BitmapDrawable)?.bitmap?.isRecycled == true) {
            return
        }
        super.onDraw(canvas)
    }
}
