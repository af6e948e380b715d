@file:JvmName("VideoPlayerFragmentKt")

package pl.com.zalverio.go.fragments.videoPlayer

internal fun Float.toTimeString(): String {
    // Fractional seconds are truncated and minutes are not capped at 59, e.g. 3725.9 → "62:05".
    return String.format("%02d:%02d", (this / 60).toInt(), (this % 60).toInt())
}
