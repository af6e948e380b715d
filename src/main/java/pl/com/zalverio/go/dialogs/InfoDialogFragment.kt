/*
 * Shows a one-button info dialog whose title, description and button label come from properties
 * the caller sets before showing it. onCreateDialog reads those properties once while building the
 * view, so later changes don't reach an open dialog. configureLayoutChanges sizes the window to
 * the screen width minus a fixed margin, and it runs on resume and on each configuration change,
 * so a rotation resizes the dialog again.
 */
package pl.com.zalverio.go.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View

import androidx.fragment.app.DialogFragment

import pl.com.zalverio.go.R
import pl.com.zalverio.go.databinding.DialogInfoBinding

class InfoDialogFragment : DialogFragment() {

    var title: String? = null
    var description: String? = null
    /**
     * When this is null, the button keeps the text from its layout.
     */
    var buttonTitle: String? = null
    var handler: (() -> Unit)? = null

    override fun onResume() {
        super.onResume()
        configureLayoutChanges()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configureLayoutChanges()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = activity?.let {
            // Use the Builder class for convenient dialog construction
            val builder = AlertDialog.Builder(it, R.style.ThemeDialogCustom)

            val binding = DialogInfoBinding.inflate(it.layoutInflater)

            binding.titleTextView.text = title
            // A null description hides its text view rather than leaving an empty line.
            if (description == null) {
                binding.nameTextView.visibility = View.GONE
            } else {
                binding.nameTextView.text = description
            }

            if (buttonTitle != null) {
                binding.confirmButton.text = buttonTitle
            }

            // The handler runs before dismiss; if it is null, the button just closes the dialog.
            binding.confirmButton.setOnClickListener {
                handler?.invoke()
                dismiss()
            }

            builder.setView(binding.root)

            // Create the AlertDialog object and return it
            builder.create()

        }
        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }

    private fun configureLayoutChanges() {
        val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
        // Rotating to 1920 px wide at scaledDensity 3.0 gives 1920 - 132 = 1788 px.
        val width = (Rect(0,0,displayMetrics.widthPixels,displayMetrics.heightPixels).width() - (44 * displayMetrics.scaledDensity)).toInt()
        dialog!!.window!!.attributes.apply {
            this.width = width
            dialog!!.window!!.attributes = this
        }
    }
}
