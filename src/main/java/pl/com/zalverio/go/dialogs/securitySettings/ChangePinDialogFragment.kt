/*
 * Runs a two-step PIN change in a dialog. The user first enters the PIN stored in UserSession, and
 * only a match moves changePinStep to SetNewPin, where any entry of at least four characters is
 * saved. A caller can set changePinStep to SetNewPin before showing the dialog to skip the check,
 * as the forgot-PIN flow does. onCreateDialog reads that value once, to pick the prompt.
 * showConfirDialog decides whether a success notice replaces the dialog or it simply closes, and
 * handler runs after each confirm press, on cancel or close, and again in onDestroy.
 */
package pl.com.zalverio.go.dialogs.securitySettings

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.content.res.Resources

import androidx.fragment.app.DialogFragment

import pl.com.zalverio.go.R
import pl.com.zalverio.go.core.UserSession
import pl.com.zalverio.go.databinding.DialogChangePingBinding
import pl.com.zalverio.go.dialogs.InfoDialogFragment

class ChangePinDialogFragment : DialogFragment() {
    /**
     * A single dismissal can call this twice: once from the button listener and once more from
     * onDestroy.
     */
    var handler: (() -> Unit)? = null
    /**
     * Only chooses the eye icon; the entry view keeps its own masking state.
     */
    private var showPIN = false
    /**
     * Must be set before the dialog is created for the first prompt to match the step.
     */
    var changePinStep = ChangePinSteps.SetCurrentPin
    /**
     * When true, a saved PIN opens an info notice before this dialog closes.
     */
    var showConfirDialog = true

    override fun onDestroy() {
        super.onDestroy()
        handler?.invoke()
    }

    override fun onResume() {
        super.onResume()

        val displayMetrics = Resources.getSystem().displayMetrics
        val rect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        // The width is the full screen less 22 scaled units on each side; for example, 1080 px at
        // scaledDensity 3 gives 1080 − 132 = 948 px.
        val size = rect.width() - (22 * 2) * displayMetrics.scaledDensity

        val params = dialog!!.window!!.attributes
        params.width = size.toInt()
        // Assigning the attributes back is what applies the new width to the window.
        dialog!!.window!!.attributes = params
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val builder = AlertDialog.Builder(it, R.style.ThemeDialogCustom)
            val binding: DialogChangePingBinding = DialogChangePingBinding.inflate(it.layoutInflater)

            // The layout's own text serves the current-PIN step, so only the preset SetNewPin case
            // changes it here.
            if (changePinStep == ChangePinSteps.SetNewPin) {
                binding.description.text = getString(R.string.dialog_security_enterNewPin)
            }

            binding.cancelButton.setOnClickListener { _ ->
                dismiss()
                handler?.invoke()
            }

            binding.closeButton.setOnClickListener { _ ->
                dismiss()
                handler?.invoke()
            }

            binding.confirmButton.setOnClickListener { _ ->
                val pinView = binding.pinEntryView
                val insertedPIN = pinView.getText()

                // A wrong current PIN flags and clears the entry but leaves the step unchanged, so
                // the user can retry.
                when (changePinStep) {
                    ChangePinSteps.SetCurrentPin -> {
                        if (checkEnteredPin(insertedPIN)) {
                            changePinStep = ChangePinSteps.SetNewPin
                            binding.description.text = getString(R.string.dialog_security_enterNewPin)
                            pinView.clearEntry()
                        } else {
                            pinView.setAlertBackground()
                            pinView.clearEntry()
                        }
                    }

                    ChangePinSteps.SetNewPin -> {
                        // Only the length is checked: "123" is flagged and cleared, while "1234"
                        // is saved.
                        if (insertedPIN.length < 4) {
                            pinView.setAlertBackground()
                            pinView.clearEntry()
                        } else {
                            UserSession.saveUserPin(insertedPIN)
                            if (showConfirDialog) {
                                showDismissAlert()
                            } else {
                                dismiss()
                            }
                        }
                    }
                }
                // This runs whether or not the entry was accepted.
                handler?.invoke()
            }

            binding.showPasswordButton.setOnClickListener { _ ->
                showPIN = !showPIN

                // The view flips its masking on each call, so it stays in step with showPIN only
                // while this listener is the sole caller.
                binding.pinEntryView.changeEntrySecure()

                binding.showPasswordButton.setImageResource(if (showPIN) R.drawable.eye_slash_solid else R.drawable.eye_solid)
            }

            builder.setView(binding.root)

            builder.create()
        } ?: error("Activity cannot be null")

    }

    /**
     * The notice goes on the activity's fragment manager so that it outlives this dialog, which is
     * dismissed right after.
     */
    private fun showDismissAlert() {
        val infoFragment = InfoDialogFragment()
        infoFragment.title = getString(R.string.alert_title_alert)
        infoFragment.buttonTitle = getString(R.string.button_title_ok)
        infoFragment.description = getString(R.string.alert_pinChanged)
        infoFragment.show(requireActivity().supportFragmentManager, null)
        dismiss()
    }

    private fun checkEnteredPin(enteredPin: String?): Boolean {
        val currentPIN = UserSession.userPin

        // Fails when either value is null, so with no stored PIN no entry passes the first step.
        return if (enteredPin != null && currentPIN != null) {
            currentPIN == enteredPin
        } else {
            false
        }
    }
}
