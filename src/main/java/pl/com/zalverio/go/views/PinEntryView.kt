/*
 * Shows a PIN as a row of boxes drawn over a text field that holds the actual input. Every text
 * change runs through the TextWatcher, which redraws the boxes and reports a full-length entry to
 * the listener. The public entry, delete and clear methods only edit the field's text. The boxes
 * are built from the view's size after layout, so they exist only once a posted updateBackground
 * has run.
 */
package pl.com.zalverio.go.views

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import kotlin.math.min
import pl.com.zalverio.go.R
import pl.com.zalverio.go.databinding.ViewPinEntryBinding

class PinEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPinEntryBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_pin_entry, this, true)
    )

    /**
     * The setter redraws with empty text, so callers that know the current text must redraw again
     * afterwards, as the focus listener does.
     */
    var shouldFocus: Boolean = false
    set(value) {
        field = value
        updateView("")
    }

    /**
     * Only the input length filter follows this value; the number of boxes changes only when
     * updateBackground next runs.
     */
    var pinLength: Int = 4
    set(value) {
        field = value
        binding.entryEditText.filters = arrayOf(InputFilter.LengthFilter(value))
    }

    var listener: PinEntryViewListener? = null

    private var isSecure: Boolean = true

    init {
        pinLength = 4
        // Posted because width and height are still zero during construction, and the boxes are
        // sized from them.
        post {
            updateBackground()
            updateView("")
        }

        isEnabled = false

        binding.entryEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                updateView(text)
                // Fires on each change that lands exactly on pinLength, so deleting the last digit
                // and typing it again reports again.
                if (text.length == pinLength) {
                    listener?.entryCompleted(text)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding.entryEditText.setOnFocusChangeListener { _, hasFocus ->
            shouldFocus = hasFocus
            updateView(binding.entryEditText.text.toString())
        }
    }

    override fun setFocusable(focusable: Boolean) {
        super.setFocusable(focusable)
        binding.entryEditText.isFocusable = focusable
    }

    private fun updateView(text: String) {
        // Boxes past the text stay empty. When focused, the box at index text.length, the next one
        // to fill, gets the focused border, so a full entry highlights none.
        for ((i, view) in binding.backgroundContainer.children.withIndex()) {
            if (text.length > i && isSecure) {
                (view as TextView).text = "●"
            } else if (text.length > i && !isSecure) {
                (view as TextView).text = "" + text[i]
            } else {
                (view as TextView).text = null
            }

            if (shouldFocus) {
                if (text.length == i) {
                    view.setBackgroundResource(R.drawable.border_radius10_focused)
                } else {
                    view.setBackgroundResource(R.drawable.border_radius10_border)
                }
            } else {
                view.setBackgroundResource(R.drawable.border_radius10_border)
            }
        }
    }

    private fun updateBackground() {
        binding.backgroundContainer.removeAllViews()
        // With width 500, height 100 and four digits, squareSize is min(100, 500 / 5) = 100, and
        // each box gets a marginEnd of (500 - 400) / 3 = 33 pixels.
        val squareSize = min(height, width / (pinLength + 1))
        for (i in 0 until pinLength) {
            val textView = TextView(context)
            textView.setTextColor(Color.WHITE)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            textView.gravity = Gravity.CENTER
            val layout = LinearLayout.LayoutParams(squareSize, LinearLayout.LayoutParams.MATCH_PARENT)
            layout.marginEnd = (width - squareSize * pinLength) / (pinLength - 1)
            binding.backgroundContainer.addView(textView, layout)
        }
    }

    /**
     * The error border lasts until the next updateView, which any text or focus change triggers.
     */
    fun setAlertBackground() {
        for (view in binding.backgroundContainer.children) {
            (view as TextView).setBackgroundResource(R.drawable.border_radius10_error)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        post {
            updateBackground()
            updateView(binding.entryEditText.text.toString())
        }
    }

    fun getText(): String {
        return binding.entryEditText.text.toString()
    }

    fun changeEntrySecure() {
        isSecure = !isSecure
        val text = binding.entryEditText.text.toString()
        // An empty entry draws the same in either mode, so no redraw is needed.
        if (text.isNotEmpty()) {
            updateView(text)
        }
    }

    fun clearEntry() {
        binding.entryEditText.setText("")
    }

    fun deleteEntry() {
        val text = binding.entryEditText.text.toString()
        if (text.isNotEmpty()) {
            binding.entryEditText.setText(text.substring(0, text.length - 1))
        }
    }

    /**
     * Digits beyond pinLength are dropped. setText goes through the TextWatcher, so appending the
     * last digit also reports completion.
     */
    fun entryNumber(number: Int) {
        val text = binding.entryEditText.text.toString()
        if (text.length < pinLength) {
            binding.entryEditText.setText(text + number)
        }
    }
}
