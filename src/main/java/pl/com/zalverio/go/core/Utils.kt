/*
 * Stateless helpers for input checks, for one-time hints kept in a "hints" preferences file, for
 * the screen width, and for camera thumbnail addresses built on ApiUrlProvider.url.
 */
package pl.com.zalverio.go.core

import android.content.Context
import android.content.res.Resources
import android.util.Patterns
import pl.com.zalverio.go.api.ApiUrlProvider

object Utils {
    private const val hintsPreferences = "hints"

    fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * At least 8 characters, with a small letter, a capital letter and a digit.
     */
    fun isValidPassword(password: String): Boolean {
        // For example, "Abcdefg1" passes, while "abcdefg1" fails because it has no capital letter.
        return password.length >= 8 && password.any { it.isLowerCase() } && password.any { it.isUpperCase() } &&
                password.any { it.isDigit() }
    }

    /**
     * Letters, digits, spaces and the punctuation of an address; not blank.
     */
    fun isValidObjectName(name: String): Boolean {
        return name.isNotBlank() && name.all { it.isLetterOrDigit() || it in " .,-_/()&'\"" }
    }

    /**
     * A screen's hints show until markHintAsDoneFor is called with the same key.
     */
    fun shouldShowHint(context: Context?, key: String): Boolean {
        // A null context gives false, so no hint shows without one. A key never marked defaults to
        // not done, so its hint shows.
        return context?.getSharedPreferences(hintsPreferences, Context.MODE_PRIVATE)?.getBoolean(key, false) == false
    }

    fun markHintAsDoneFor(context: Context, key: String) {
        context.getSharedPreferences(hintsPreferences, Context.MODE_PRIVATE).edit().putBoolean(key, true).apply()
    }

    fun screenWidth(): Int {
        // System resources report the whole display's width in pixels, not the width of any one
        // window.
        return Resources.getSystem().displayMetrics.widthPixels
    }

    /**
     * A camera's current picture, scaled by the server; quality is the JPEG quality, fit "fill" or
     * "contain".
     */
    fun thumbnailUrl(placeId: Int, cameraId: String, width: Int, height: Int, quality: Int, fit: String): String {
        // The values are inserted without encoding, so cameraId and fit must already be URL-safe.
        // ApiUrlProvider.url must end with "/" for the path to join correctly.
        return "${ApiUrlProvider.url}object/$placeId/camera/$cameraId/thumbnail?width=$width&height=$height&quality=$quality&fit=$fit"
    }
}
