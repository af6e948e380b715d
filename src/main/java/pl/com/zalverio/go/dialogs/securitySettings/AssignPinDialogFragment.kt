/*
 * Lets the user set a four-character PIN by typing it twice, with a show/hide toggle on each entry
 * field, and stores it through UserSession.saveUserPin. The caller sets handler, cancelHandler
 * and, if needed, showConfirmDialog before showing the dialog. A matching PIN either opens an
 * InfoDialogFragment, whose acknowledgement runs handler and closes this dialog, or, when
 * showConfirmDialog is false, runs handler and closes at once. cancelHandler runs on cancel or
 * close, after every confirm tap whether or not it succeeded, and again in onDestroy, so it can
 * fire more than once.
 */
package pl.com.zalverio.go.dialogs.securitySettings

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.content.res.Resources
import android.graphics.Rect
import androidx.fragment.app.DialogFragment
import pl.com.zalverio.go.R
import pl.com.zalverio.go.core.UserSession
import pl.com.zalverio.go.databinding.DialogAssignPinBinding
import pl.com.zalverio.go.dialogs.InfoDialogFragment

class AssignPinDialogFragment : DialogFragment() {

    var handler: (() -> Unit)? = null
    var cancelHandler: (() -> Unit)? = null

    /**
     * These flags track whether each field is currently revealed and are used only to pick the eye
     * icon. The fields themselves switch through changeEntrySecure.
     */
    private var showConfirmPIN: Boolean = false
    private var showNewPIN: Boolean = false
    var showConfirmDialog: Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        cancelHandler?.invoke()
    }

    override fun onResume() {
        super.onResume()
        val displayMetrics = Resources.getSystem().displayMetrics
        val rect = Rect(
                0, 0,
                displayMetrics.widthPixels, displayMetrics.heightPixels
        )
        // Screen width minus 44 scaled-density units, as in the place dialog, but here the height
        // is left unchanged.
        val width = rect.width() - 44 * displayMetrics.scaledDensity

        dialog!!.window!!.attributes = dialog!!.window!!.attributes.apply {
            this.width = width.toInt()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = activity?.let {
            val builder = AlertDialog.Builder(it, R.style.ThemeDialogCustom)
            val inflater = it.layoutInflater
            val binding = DialogAssignPinBinding.inflate(inflater)
            binding.cancelButton.setOnClickListener {
                handler?.invoke()
                cancelHandler?.invoke()
                dismiss()
            }
            binding.closeButton.setOnClickListener {
                handler?.invoke()
                cancelHandler?.invoke()
                dismiss()
            }
            binding.showNewPinButton.setOnClickListener {
                showNewPIN = !showNewPIN
                binding.newPinEntryView.changeEntrySecure()
                binding.showNewPinButton.setImageResource(
                        if (showNewPIN) R.drawable.eye_slash_solid else R.drawable.eye_solid
                )
            }
            binding.showConfirmPinButton.setOnClickListener {
                showConfirmPIN = !showConfirmPIN
                binding.confirmPinEntryView.changeEntrySecure()
                binding.showConfirmPinButton.setImageResource(
                        if (showConfirmPIN) R.drawable.eye_slash_solid else R.drawable.eye_solid
                )
            }
            binding.confirmButton.setOnClickListener {

                val newPin = binding.newPinEntryView.getText()
                val confirmPin = binding.confirmPinEntryView.getText()
                // Both entries must be equal and have length 4. "1234"/"1234" saves the PIN, while
                // "1234"/"1243" or "123"/"123" marks both fields with the alert background.
                if ((newPin == confirmPin) and (newPin.length == 4)) {
                    UserSession.saveUserPin(newPin)
                    if (showConfirmDialog) {
                        showDismissAlert()
                    } else {
                        handler?.invoke()
                        dismiss()
                    }
                } else {
                    binding.newPinEntryView.setAlertBackground()
                    binding.confirmPinEntryView.setAlertBackground()
                }

                // Runs right after the tap, before any info dialog has been acknowledged.
                cancelHandler?.invoke()
            }
            builder.setView(binding.root)
            builder.create()
        }
        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }

    private fun showDismissAlert() {
        val infoDialog = InfoDialogFragment()
        infoDialog.title = getString(R.string.alert_pinChanged)
        // handler runs only when the info dialog reports back, and then this dialog closes. The
        // info dialog is shown as a child, so it belongs to this fragment.
        infoDialog.handler = {
            handler?.invoke()
            dismiss()
        }
        infoDialog.show(childFragmentManager, null)
    }

}
