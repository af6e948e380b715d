/*
 * Shows a custom-themed dialog where the user types a code, then passes the text to handler on
 * confirm or calls cancelHandler on close, back or an outside tap. The caller assigns both
 * callbacks before the dialog is created; either may stay null, and then the buttons only dismiss.
 * onCreateDialog builds the view, attaches the whitespace filter and wires both buttons. onResume
 * then sizes the window and keeps the keyboard open.
 */
package pl.com.zalverio.go.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.InputFilter
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import pl.com.zalverio.go.R
import pl.com.zalverio.go.databinding.DialogAuthenticationCodeBinding

class AuthenticationCodeDialogFragment : DialogFragment() {

    private lateinit var binding: DialogAuthenticationCodeBinding
    var handler: ((code: String) -> Unit)? = null
    var cancelHandler: (() -> Unit)? = null

    override fun onResume() {
        super.onResume()
        val metrics = Resources.getSystem().displayMetrics
        // The width is the full screen width less 44 scaled pixels, so 1080 px at scaledDensity 3
        // gives 1080 - 132 = 948 px; scaledDensity includes the font scale, so the margin grows
        // with larger system text.
        val width = (Rect(0, 0, metrics.widthPixels, metrics.heightPixels).width() - (44 * metrics.scaledDensity)).toInt()
        dialog!!.window!!.attributes.width = width
        // Assigning the attributes back is what applies the new width; changing the object alone
        // does not update the window.
        dialog?.window?.attributes = dialog!!.window!!.attributes
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a host activity there is no context for the builder, so an IllegalStateException
        // is thrown instead.
        return activity?.let {
            val builder = AlertDialog.Builder(it, R.style.ThemeDialogCustom)
            val inflater = it.layoutInflater

            binding = DialogAuthenticationCodeBinding.inflate(inflater).apply {
                // filter is a property initializer, so it is already set here even though it is
                // declared further down.
                codeEditText.filters = arrayOf(filter)

                confirmButton.setOnClickListener {
                    handler?.invoke(codeEditText.text.toString())
                    dismiss()
                }

                closeButton.setOnClickListener {
                    cancelHandler?.invoke()
                    dismiss()
                }
            }

            builder.setView(binding.root)
            val dialog = builder.create()
            binding.codeEditText.requestFocus()
            dialog
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back or an outside tap; confirm and close have run their own handler already.
        cancelHandler?.invoke()
    }

    // Rejects any input chunk that contains whitespace
    var filter = InputFilter { source, start, end, _, _, _ ->
        for (i in start until end) {
            if (Character.isWhitespace(source[i])) {
                // An empty result drops the whole chunk, so pasting "12 34" inserts nothing rather
                // than "1234".
                return@InputFilter ""
            }
        }
        // Null accepts the chunk unchanged.
        return@InputFilter null
    }

}
