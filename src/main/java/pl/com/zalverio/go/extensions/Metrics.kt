package pl.com.zalverio.go.extensions

import android.content.res.Resources

/**
 * Uses system density, not the context's: at density 2.0, 10.dp is 5.0 and 10.px is 20.0.
 */
val Int.dp get() = this / Resources.getSystem().displayMetrics.density
val Int.px get() = this * Resources.getSystem().displayMetrics.density
