@file:JvmName("LoginFragmentKt")

package pl.com.zalverio.go.fragments.login

import android.text.Editable
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import kotlin.math.max
import kotlin.math.min

/**
 * setText fires this listener again, but the second pass finds nothing to trim, so it stops.
 */
fun EditText.applyTrimFilter() {
  doAfterTextChanged { editable: Editable? ->
    val newText = editable.toString().trim()
    if (newText != editable.toString()) {
      // Move the cursor back by the number of removed characters
      val selectionPointToTheEnd = selectionStart - ((editable?.length
        ?: 0) - newText.length)
      setText(newText)
      // Example: "ab " with cursor at 3 gives 3 - 1 = 2. Removing leading spaces can push the
      // value below zero, hence the clamp.
      setSelection(max(0, min(selectionPointToTheEnd, newText.length)))
    }
  }
}

/**
 * Keeps ASCII letters only, so "ab1 c" becomes "abc".
 */
fun EditText.applyLettersFilter() {
  doAfterTextChanged { editable: Editable? ->
    val newText = editable.toString().trim()
      .replace("[^a-zA-Z]*".toRegex(), "")
    if (newText != editable.toString()) {
      // Move the cursor back by the number of removed characters
      val selectionPointToTheEnd = selectionStart - ((editable?.length
        ?: 0) - newText.length)
      setText(newText)
      setSelection(max(0, min(selectionPointToTheEnd, newText.length)))
    }
  }
}
