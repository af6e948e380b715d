/*
 * Shows a fixed web page in a full-screen dialog. onCreateDialog wraps an inflated WebView, with
 * zoom controls and a wide viewport, in a themed AlertDialog, and onResume then stretches the
 * dialog's window to fill the screen.
 */
package pl.com.zalverio.go.dialogs.webView

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import pl.com.zalverio.go.R
import pl.com.zalverio.go.databinding.WebViewBinding

class WebViewDialogFragment : DialogFragment() {

    override fun onResume() {
        super.onResume()
        // This runs in onResume because the dialog and its window exist only after onCreateDialog;
        // without it the dialog keeps the size its theme gives it.
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the fragment is not attached, since the builder and the inflater both need
        // the activity.
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        val builder = AlertDialog.Builder(activity, R.style.ThemeDialogCustom)
        val inflater = activity.layoutInflater

        val binding = WebViewBinding.inflate(inflater)

        val webView = binding.webView
        webView.settings.builtInZoomControls = true
        webView.settings.useWideViewPort = true
        webView.loadUrl("https://app.example/rodo")

        builder.setView(binding.root)

        return builder.create()
    }

}
