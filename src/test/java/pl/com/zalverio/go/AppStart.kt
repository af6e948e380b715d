/*
 * Runs under Robolectric with native graphics, so drawing the decor view into a bitmap produces
 * real pixels, and the xxhdpi qualifier fixes the density at which the screen is laid out and
 * measured.
 */
package pl.com.zalverio.go

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as its launcher does, against the stand-in backend, and saves what the screen
 * shows to target/screen.png. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
class AppStart {
    @get:Rule
    val app = AppRule()

    @Test
    fun start() {
        val screen = app.start()
        app.waitFor { true }
        val view = screen.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 has no effect; the relative path resolves against
        // the working directory, whose target folder must already exist.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
