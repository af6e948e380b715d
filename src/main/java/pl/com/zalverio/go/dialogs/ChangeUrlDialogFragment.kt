/*
 * Lets the user override the API base URL, or go back to the static one, from a custom-themed
 * dialog. Confirm with text stores the normalized entry in KeyChain and ApiUrlProvider, while
 * confirm with an empty field and the clear button both call ApiUrlProvider.useStaticUrl. Either
 * change is followed by ApiClient.clearServices before the dialog dismisses; close changes
 * nothing. The field starts with UserSession.manualAssignedUrl() when that is non-null.
 */
package pl.com.zalverio.go.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import pl.com.zalverio.go.R
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.ApiUrlProvider
import pl.com.zalverio.go.core.KeyChain
import pl.com.zalverio.go.core.UserSession
import pl.com.zalverio.go.databinding.DialogChangeUrlBinding

class ChangeUrlDialogFragment : DialogFragment() {
    override fun onResume() {
        super.onResume()
        val metrics = Resources.getSystem().displayMetrics
        // Screen width less 44 scaled pixels, e.g. 1080 - 44 * 3 = 948 px at scaledDensity 3.
        val width = (Rect(0, 0, metrics.widthPixels, metrics.heightPixels).width() - (44 * metrics.scaledDensity)).toInt()
        dialog!!.window!!.attributes.width = width
        // Writing the attributes back applies the width to the window.
        dialog!!.window!!.attributes = dialog!!.window!!.attributes
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val builder = AlertDialog.Builder(it, R.style.ThemeDialogCustom)
            val inflater = it.layoutInflater

            DialogChangeUrlBinding.inflate(inflater).apply {
                confirmButton.setOnClickListener {
                    val manualUrl = urlEditText.text.toString()
                    // An empty entry reverts to the static URL. A non-empty entry ends in one
                    // slash, e.g. "host/api" and "host/api/" both become "host/api/".
                    if (manualUrl.isEmpty()) {
                        ApiUrlProvider.useStaticUrl()
                    } else {
                        val url = "${manualUrl.removeSuffix("/")}/"
                        // The entry is stored under "changedApiUrl" and also set as the current
                        // URL; the empty-entry branch writes nothing to KeyChain here.
                        KeyChain.setString("changedApiUrl", url)
                        ApiUrlProvider.url = url
                    }
                    // Runs on both branches, so services are cleared whenever the URL is changed
                    // or reset.
                    ApiClient.clearServices()
                    dismiss()
                }

                closeButton.setOnClickListener {
                    dismiss()
                }

                // Ignores whatever is typed and behaves like confirming an empty field.
                clearButton.setOnClickListener {
                    ApiUrlProvider.useStaticUrl()
                    ApiClient.clearServices()
                    dismiss()
                }

                // When this is null the field keeps its layout default.
                UserSession.manualAssignedUrl()?.let {
                    urlEditText.setText(it)
                }

                // The binding is not kept in a field, so the view is attached inside this block.
                builder.setView(root)
            }
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }
}
