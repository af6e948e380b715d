/*
 * Lists the home tiles and maps each one to a drawable and a localized title.
 */
package pl.com.zalverio.go.fragments.home

import android.content.Context
import androidx.annotation.DrawableRes
import pl.com.zalverio.go.R

enum class HomeTile {
  Objects, Files;

  @DrawableRes
  fun imageRes(): Int =
    when (this) {
      Objects -> R.drawable.shield
      Files -> R.drawable.files
    }

  /**
   * Takes a Context because the title is read from string resources each time it is called.
   */
  fun title(context: Context): String =
    when (this) {
      Objects -> context.getString(R.string.title_objects)
      Files -> context.getString(R.string.title_files)
    }
}
