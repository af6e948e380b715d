/*
 * Shows a custom-layout dialog that asks for an email address and passes the typed text to a
 * caller-supplied handler on confirm. onCreateDialog builds the view and wires the three buttons,
 * and onResume then widens the already-created window to the screen width minus a fixed margin.
 */
package pl.com.zalverio.go.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics

import androidx.fragment.app.DialogFragment

import pl.com.zalverio.go.R
import pl.com.zalverio.go.databinding.DialogForgotPasswordBinding

class ForgotPasswordDialogFragment : DialogFragment() {

    /**
     * Called once with the raw field text, which may be empty; if it is null, confirming only
     * dismisses the dialog.
     */
    var handler: ((email: String) -> Unit)? = null

    override fun onResume() {
        super.onResume()
        val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
        // The Rect width equals widthPixels, so 1080 px at scaledDensity 3.0 gives 1080 - 132 =
        // 948 px.
        val width = (Rect(0,0,displayMetrics.widthPixels,displayMetrics.heightPixels).width() - (44 * displayMetrics.scaledDensity)).toInt()
        dialog!!.window!!.attributes.apply {
            this.width = width
            // Reassigning the attributes is what makes the window apply the new width.
            dialog!!.window!!.attributes = this
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = activity?.let {
            // Use the Builder class for convenient dialog construction
            val builder = AlertDialog.Builder(it, R.style.ThemeDialogCustom)

            val binding = DialogForgotPasswordBinding.inflate(it.layoutInflater)
            binding.confirmButton.setOnClickListener {
                handler?.invoke(binding.emailEditText.text.toString())
                dismiss()
            }

            binding.cancelButton.setOnClickListener {
                dismiss()
            }

            binding.closeButton.setOnClickListener {
                dismiss()
            }

            builder.setView(binding.root)

            // Create the AlertDialog object and return it
            builder.create()

        }
        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }
}
