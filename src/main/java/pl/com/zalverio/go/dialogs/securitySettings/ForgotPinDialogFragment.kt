/*
 * Checks the account email and password against UserSession before the user may set a new PIN. On
 * a match it opens ChangePinDialogFragment already at SetNewPin, which skips the current-PIN
 * check, and then closes itself. On a mismatch it shows an alert and stays open for another try.
 * handler runs on close, on cancel, after every confirm press, and again in onDestroy.
 */
package pl.com.zalverio.go.dialogs.securitySettings

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.content.res.Resources
import android.text.method.PasswordTransformationMethod

import androidx.fragment.app.DialogFragment

import pl.com.zalverio.go.R
import pl.com.zalverio.go.core.UserSession
import pl.com.zalverio.go.databinding.DialogForgotPinBinding
import pl.com.zalverio.go.dialogs.InfoDialogFragment

class ForgotPinDialogFragment : DialogFragment() {
    var handler: (() -> Unit)? = null
    /**
     * Whether the password field shows plain text; it starts masked.
     */
    private var showConfirmPassword = false

    override fun onDestroy() {
        super.onDestroy()
        handler?.invoke()
    }

    override fun onResume() {
        super.onResume()

        val displayMetrics = Resources.getSystem().displayMetrics
        val rect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        // This uses the same width rule as the change-PIN dialog: screen width less 22 scaled
        // units per side.
        val size = rect.width() - (22 * 2) * displayMetrics.scaledDensity

        val params = dialog!!.window!!.attributes
        params.width = size.toInt()
        dialog!!.window!!.attributes = params
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val builder = AlertDialog.Builder(it, R.style.ThemeDialogCustom)
            val binding: DialogForgotPinBinding = DialogForgotPinBinding.inflate(it.layoutInflater)


            binding.closeButton.setOnClickListener {
                handler?.invoke()
                dismiss()
            }

            binding.cancelButton.setOnClickListener {
                handler?.invoke()
                dismiss()
            }

            binding.showConfirmPasswordButton.setOnClickListener {
                showConfirmPassword = !showConfirmPassword

                // The selection is saved here and restored at the end, so that toggling the
                // masking leaves the cursor where it was.
                val start = binding.confirmPasswordEditText.selectionStart
                val end = binding.confirmPasswordEditText.selectionEnd

                // A null transformation shows the raw text, and a new PasswordTransformationMethod
                // masks it again.
                binding.confirmPasswordEditText.transformationMethod = if (showConfirmPassword) {
                    null
                } else {
                    PasswordTransformationMethod()
                }

                binding.showConfirmPasswordButton.setImageResource(if (showConfirmPassword) R.drawable.eye_slash_solid else R.drawable.eye_solid)

                binding.confirmPasswordEditText.setSelection(start, end)
            }

            binding.confirmButton.setOnClickListener {
                confirmButtonAction(binding.emailEditText.text.toString(), binding.confirmPasswordEditText.text.toString())
                // This runs after either outcome, including after the change-PIN dialog has been
                // opened.
                handler?.invoke()
            }

            builder.setView(binding.root)

            builder.create()
        } ?: error("Activity cannot be null")

    }

    private fun confirmButtonAction(email: String, password: String) {
        val currentEmail = UserSession.userEmail
        val currentPassword = UserSession.userPassword



        // Plain string equality is used, so a null stored email or password never matches the
        // field text.
        if (email == currentEmail && password == currentPassword) {
            val dialog = ChangePinDialogFragment()
            dialog.changePinStep = ChangePinSteps.SetNewPin
            // Shown on the activity's manager, because this fragment is dismissed next and its
            // child manager would go with it.
            dialog.show(requireActivity().supportFragmentManager, null)
            dismiss()
        } else {
            val dialog = InfoDialogFragment()
            dialog.title = getString(R.string.alert_title_alert)
            dialog.buttonTitle = getString(R.string.button_title_ok)
            dialog.description = getString(R.string.dialog_security_dataDontMatch)
            // The child fragment manager ties the alert to this dialog, which stays open.
            dialog.show(childFragmentManager, null)
        }
    }
}
