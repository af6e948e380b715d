/*
 * Shows a looping wave animation on demand. startAnimation loads a fresh wave drawable, attaches a
 * callback that restarts it whenever it ends, makes it visible and starts it. stopAnimation hides
 * the image and detaches that callback.
 */
package pl.com.zalverio.go.views

import android.content.Context
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import pl.com.zalverio.go.R
import pl.com.zalverio.go.databinding.ViewWaveAnimationBinding

class WaveAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: ViewWaveAnimationBinding =
        ViewWaveAnimationBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_wave_animation, this, true))

    /**
     * One instance is shared by every drawable this view starts, so stopAnimation can unregister
     * it from whichever drawable is current.
     */
    private val restartCallback = object : Animatable2.AnimationCallback() {

        override fun onAnimationEnd(drawable: Drawable) {

            (drawable as AnimatedVectorDrawable).start()
        }
    }

    fun startAnimation() {

        // Detaches the callback from the previous drawable before it is replaced, so that drawable
        // stops looping.
        stopAnimation()

        val drawable = (context.getDrawable(R.drawable.anim_wave) as AnimatedVectorDrawable)
        drawable.registerAnimationCallback(restartCallback)

        binding.imageView.setImageDrawable(drawable)
        binding.imageView.alpha = 1f

        drawable.start()
    }

    fun stopAnimation() {

        binding.imageView.alpha = 0f
        val drawable = binding.imageView.drawable
        if (drawable is AnimatedVectorDrawable) {

            drawable.unregisterAnimationCallback(restartCallback)
        }
    }
}
