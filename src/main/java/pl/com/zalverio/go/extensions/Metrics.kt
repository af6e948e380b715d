package pl.com.zalverio.go.extensions

import android.content.res.Resources

/**
 * Uses system density, not the context's: at density 2.0, 10.dp is 5.0 and 10.px is 20.0.
 */
val Int.dp get() = this / Resources.getSystem().displayMetrics.density
val Int.px get() = this * Resources.getSystem().displayMetrics.density

/**
 * The same conversion as px, in the three forms the callers use: getPx(10), 10.getPx() and 10.getPx.
 */
@JvmName("getPxOf")
fun getPx(dp: Int): Float = dp.px

@JvmName("getPxInt")
fun Int.getPx(): Int = px.toInt()

val Int.getPx get() = px
