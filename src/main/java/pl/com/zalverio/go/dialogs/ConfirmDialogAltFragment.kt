/*
 * Shows a confirmation with a title, an optional description and a confirm button, plus a cancel
 * button unless hasCancelButton is false. The public properties are read once in onCreateDialog,
 * so they must be set before the dialog is created. Confirm runs handler and then dismisses;
 * cancel only dismisses.
 */
package pl.com.zalverio.go.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import pl.com.zalverio.go.R
import pl.com.zalverio.go.databinding.DialogConfirmAltBinding

class ConfirmDialogAltFragment : DialogFragment() {

    var hasCancelButton = true
    var title: String? = null
    var confirmButtonTitle: String? = null
    var description: String? = null
    var handler: (() -> Unit)? = null

    override fun onResume() {
        super.onResume()
        val metrics = Resources.getSystem().displayMetrics
        // Screen width less 44 scaled pixels; writing the attributes back on the next line applies
        // it.
        val width = (Rect(0, 0, metrics.widthPixels, metrics.heightPixels).width() - (44 * metrics.scaledDensity)).toInt()
        dialog!!.window!!.attributes.width = width
        dialog!!.window!!.attributes = dialog!!.window!!.attributes
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val builder = AlertDialog.Builder(it, R.style.ThemeDialogCustom)
            val inflater = it.layoutInflater

            DialogConfirmAltBinding.inflate(inflater).apply {
                // A null title falls back to the title_empty string resource.
                titleTextView.text = title ?: getString(R.string.title_empty)

                // The description view is only made visible when text is given; otherwise its
                // layout visibility is kept.
                description?.let {
                    descriptionTextView.visibility = View.VISIBLE
                    descriptionTextView.text = it
                }

                // A null title keeps the button text from the layout.
                confirmButtonTitle?.let {
                    confirmButton.text = it
                }

                // GONE rather than INVISIBLE, so a hidden cancel button takes no space.
                cancelButton.visibility = when (hasCancelButton) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }

                confirmButton.setOnClickListener {
                    handler?.invoke()
                    dismiss()
                }

                cancelButton.setOnClickListener {
                    dismiss()
                }
                builder.setView(root)
            }
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

}
