/*
 * Plays looping animated-vector indicators for pan/tilt direction and zoom inside an inflated
 * layout. Each start call stops the previous loop, loads a fresh drawable, registers the shared
 * restart callback and starts it. Each stop call only unregisters that callback, so the current
 * cycle finishes and is not replayed.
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
import pl.com.zalverio.go.databinding.ViewPtzAnimationBinding

class PTZAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPtzAnimationBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_ptz_animation, this, true)
    )

    enum class Direction {
        Up, Down, Left, Right
    }

    enum class Zoom {
        In, Out
    }

    /**
     * View rotation is clockwise in degrees, so Right shows the drawable unrotated, Down a quarter
     * turn, Left a half turn and Up three quarters.
     */
    fun startDirectionAnimation(direction: Direction) {
        stopDirectionAnimation()
        when (direction) {
            Direction.Up -> binding.directionImageView.rotation = 270f
            Direction.Down -> binding.directionImageView.rotation = 90f
            Direction.Left -> binding.directionImageView.rotation = 180f
            Direction.Right -> binding.directionImageView.rotation = 0f
        }
        // A new instance is loaded on each call, so the drawable it replaces keeps its callback
        // removed and stops looping.
        val directionAnimation = context.getDrawable(R.drawable.anim_ptz_directon) as AnimatedVectorDrawable
        directionAnimation.registerAnimationCallback(restartCallback)
        binding.directionImageView.setImageDrawable(directionAnimation)
        directionAnimation.start()
    }

    fun stopDirectionAnimation() {
        val directionAnimation = binding.directionImageView.drawable
        if (directionAnimation is AnimatedVectorDrawable) {
            directionAnimation.unregisterAnimationCallback(restartCallback)
        }
    }

    fun startZoomAnimation() {
        stopZoomAnimation()
        val zoomAnimation = context.getDrawable(R.drawable.anim_zoom) as AnimatedVectorDrawable
        zoomAnimation.registerAnimationCallback(restartCallback)
        binding.zoomImageView.setImageDrawable(zoomAnimation)
        zoomAnimation.start()
    }

    fun stopZoomAnimation() {
        val zoomAnimation = binding.zoomImageView.drawable
        if (zoomAnimation is AnimatedVectorDrawable) {
            zoomAnimation.unregisterAnimationCallback(restartCallback)
        }
    }

    // Restarts the animation whenever it ends, so it loops until the callback is unregistered
    private val restartCallback = object : Animatable2.AnimationCallback() {
        // One callback serves both image views. The drawable argument tells which one ended, and
        // only AnimatedVectorDrawables are registered with it.
        override fun onAnimationEnd(drawable: Drawable) {
            (drawable as AnimatedVectorDrawable).start()
        }
    }
}
