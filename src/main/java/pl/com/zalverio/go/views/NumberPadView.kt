/*
 * A digit pad whose buttons send their events to an optional listener. There are ten digit
 * buttons, each passing its own digit 0 to 9. There is also a cancel button and a delete button,
 * each with its own callback. The view keeps no entered value itself, so building the number and
 * deleting digits is up to the listener. When the listener is null, presses do nothing.
 */
package pl.com.zalverio.go.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import pl.com.zalverio.go.R
import pl.com.zalverio.go.databinding.ViewNumberPadBinding

class NumberPadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr) {
    private val binding: ViewNumberPadBinding

    /**
     * Presses are dropped until a listener is assigned.
     */
    var listener: NumberPadViewListener? = null

    init {
        binding = ViewNumberPadBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_number_pad, this, true))

        binding.cancelButton.setOnClickListener {
            listener?.didSelectCancel()
        }

        binding.deleteButton.setOnClickListener {
            listener?.didSelectDelete()
        }

        // Each digit button passes a constant digit in the range 0..9.
        binding.button0.setOnClickListener {
            listener?.didSelectNumber(0)
        }

        binding.button1.setOnClickListener {
            listener?.didSelectNumber(1)
        }

        binding.button2.setOnClickListener {
            listener?.didSelectNumber(2)
        }

        binding.button3.setOnClickListener {
            listener?.didSelectNumber(3)
        }

        binding.button4.setOnClickListener {
            listener?.didSelectNumber(4)
        }

        binding.button5.setOnClickListener {
            listener?.didSelectNumber(5)
        }

        binding.button6.setOnClickListener {
            listener?.didSelectNumber(6)
        }

        binding.button7.setOnClickListener {
            listener?.didSelectNumber(7)
        }

        binding.button8.setOnClickListener {
            listener?.didSelectNumber(8)
        }

        binding.button9.setOnClickListener {
            listener?.didSelectNumber(9)
        }
    }
}
