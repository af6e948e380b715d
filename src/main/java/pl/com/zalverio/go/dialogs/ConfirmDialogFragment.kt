/*
 * Shows a confirmation with a title, a name, an optional image and description, a confirm button,
 * a cancel button and a close button that can be hidden. All properties are read once in
 * onCreateDialog, so the caller sets them before the dialog is created. Only confirm runs handler;
 * close and cancel just dismiss.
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
import pl.com.zalverio.go.databinding.DialogConfirmBinding

class ConfirmDialogFragment : DialogFragment() {

    var title: String? = null
    var name: String? = null
    var description: String? = null
    var confirmButtonTitle: String? = null
    /**
     * A drawable resource id; when null and showImage is true, R.drawable.target is shown.
     */
    var image: Int? = null
    var handler: (() -> Unit)? = null
    var showImage = true
    var showCloseButton = true

    override fun onResume() {
        super.onResume()
        val metrics = Resources.getSystem().displayMetrics
        // Screen width less 44 scaled pixels, e.g. 1080 - 132 = 948 px at scaledDensity 3, applied
        // when the attributes are written back.
        val width = (Rect(0, 0, metrics.widthPixels, metrics.heightPixels).width() - (44 * metrics.scaledDensity)).toInt()
        dialog!!.window!!.attributes.width = width
        dialog!!.window!!.attributes = dialog!!.window!!.attributes
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val builder = AlertDialog.Builder(it, R.style.ThemeDialogCustom)
            val inflater = it.layoutInflater

            DialogConfirmBinding.inflate(inflater).apply {
                // Null title or name each fall back to the title_empty string resource.
                titleTextView.text = title ?: getString(R.string.title_empty)
                nameTextView.text = name ?: getString(R.string.title_empty)

                // showImage wins over image: with an image set but showImage false, the view is
                // still GONE.
                if (showImage) {
                    imageView.setImageResource(image ?: R.drawable.target)
                } else {
                    imageView.visibility = View.GONE
                }

                description?.let {
                    descriptionTextView.visibility = View.VISIBLE
                    descriptionTextView.text = it
                }

                // Null keeps the button text from the layout.
                confirmButtonTitle?.let {
                    confirmButton.text = it
                }

                confirmButton.setOnClickListener {
                    handler?.invoke()
                    dismiss()
                }

                // Only the close button can be hidden; the cancel button always stays as laid out.
                closeButton.visibility = when (showCloseButton) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }

                closeButton.setOnClickListener {
                    dismiss()
                }

                // Cancel and close behave the same, dismissing without calling handler.
                cancelButton.setOnClickListener {
                    dismiss()
                }
                builder.setView(root)
            }
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

}
