/*
 * A SwitchCompat whose thumb drawable follows the loading flag; it starts with the normal arming
 * thumb.
 */
package pl.com.zalverio.go.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import pl.com.zalverio.go.R

/**
 * The arming switch: checked means armed. While loading, a change is pending and the thumb shows
 * empty.
 */
class ArmingSwitcher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwitchCompat(context, attrs) {

    var loading: Boolean = false
        set(value) {
            field = value
            // Every assignment sets the thumb again, even when the value does not change.
            setThumbResource(if (value) R.drawable.thumb_selector_arming_empty else R.drawable.thumb_selector_arming)
        }

    init {
        setThumbResource(R.drawable.thumb_selector_arming)
    }
}
