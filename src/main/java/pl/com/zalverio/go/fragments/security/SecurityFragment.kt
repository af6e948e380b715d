/*
 * Shows the security settings screen: a list of PIN and password actions whose rows depend on
 * whether the session has a PIN, plus a one-time hint. SecurityMenuListAdapter renders the rows
 * and reports taps back through didTapSecurityRow, which opens the matching dialog in
 * childFragmentManager. All four branches share the canShowDialog flag, so only one of these
 * dialogs is opened at a time. Each dialog's callback either resets that flag or, for PIN
 * assignment, rebuilds the menu. The binding is created in onCreateView and must exist before
 * onViewCreated wires the list and before showHints reads binding.header.
 */
package pl.com.zalverio.go.fragments.security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import pl.com.zalverio.go.core.UserSession
import pl.com.zalverio.go.core.Utils
import pl.com.zalverio.go.databinding.FragmentSecuritySettingsBinding
import pl.com.zalverio.go.dialogs.securitySettings.AssignPinDialogFragment
import pl.com.zalverio.go.dialogs.securitySettings.ChangePasswordDialogFragment
import pl.com.zalverio.go.dialogs.securitySettings.ChangePinDialogFragment
import pl.com.zalverio.go.dialogs.securitySettings.ForgotPinDialogFragment
import pl.com.zalverio.go.views.hintView.ArrowPosition
import pl.com.zalverio.go.views.hintView.Hint
import pl.com.zalverio.go.views.hintView.HintView

class SecurityFragment: Fragment(), SecurityMenuListAdapterListener {

    private lateinit var binding: FragmentSecuritySettingsBinding
    private var hintView: HintView? = null
    private var adapter = SecurityMenuListAdapter()
    /**
     * Cleared before a dialog is shown and set back by that dialog's handler, so a second tap
     * while a dialog is up does nothing.
     */
    private var canShowDialog = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSecuritySettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.listener = this

        binding.backButton.setOnClickListener {
            activity?.finish()
            // Called right after finish so that the closing activity fades out, with no animation
            // for the screen it reveals.
            activity?.overridePendingTransition(0, androidx.appcompat.R.anim.abc_fade_out)
        }

        prepareSecurityMenu()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a hint that is still shown when the fragment is destroyed.
        hintView?.close()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, and showHints decides from the stored "security" flag whether
        // anything is shown.
        showHints()
    }

    private fun showHints () {
        val context = requireContext()
        if (Utils.shouldShowHint(context, "security")) {
            val hints = arrayListOf(
                Hint(
                    binding.header,
                    "Zakładka Zabiezpieczenia",
                    "W tej zakładce możesz:\n" +
                            "-Zmienić aktualny PIN na inny\n" +
                            "-Zmienić zapomniany PIN na inny\n" +
                            "-Zmienić hasło",
                    ArrowPosition.TOP
                )
            )
            // Uses the same "security" key as shouldShowHint, so once this runs the hint stops
            // showing. A hint from an earlier resume is closed first.
            hintView?.close()
            hintView = HintView(context, hints) {
                Utils.markHintAsDoneFor(requireContext(), "security")
            }
            // The hint appears one second after the fragment becomes visible. If the view is
            // already gone, view is null and nothing is scheduled.
            view?.postDelayed( {
                hintView?.show()
            }, 1000)
        }
    }

    private fun prepareSecurityMenu () {
        var array = ArrayList<SecurityMenuEnum>()
        // With a PIN the list is ChangePin, ForgotPin, ChangePassword. Without one it is
        // AssignPin, ChangePassword, so ChangePassword is present in both cases.
        if (UserSession.hasUserPin()) {
            array.add(SecurityMenuEnum.ChangePin)
            array.add(SecurityMenuEnum.ForgotPin)
            array.add(SecurityMenuEnum.ChangePassword)
        } else {
            array.add(SecurityMenuEnum.AssignPin)
            array.add(SecurityMenuEnum.ChangePassword)
        }
        adapter.securityMenu = array
        // Replacing the list does not notify RecyclerView by itself, so this full refresh is what
        // makes the new rows appear.
        adapter.notifyDataSetChanged()
    }

    override fun didTapSecurityRow(menuItem: SecurityMenuEnum) {
        when (menuItem) {
            SecurityMenuEnum.ChangePin -> {
                if (canShowDialog) {
                    canShowDialog = false
                    val options = ChangePinDialogFragment()
                    options.handler = {
                        canShowDialog = true
                    }
                    options.show(childFragmentManager, null)
                }
            }
            SecurityMenuEnum.AssignPin -> {
                if (canShowDialog) {
                    canShowDialog = false
                    val options = AssignPinDialogFragment()
                    // After a PIN is assigned the menu is rebuilt, so hasUserPin now yields the
                    // three PIN-holder rows in place of AssignPin.
                    options.handler = {
                        prepareSecurityMenu()
                    }
                    // Cancelling only re-enables dialogs without a rebuild, since the PIN state
                    // has not changed.
                    options.cancelHandler = {
                        canShowDialog = true
                    }
                    options.show(childFragmentManager, null)
                }
            }
            SecurityMenuEnum.ForgotPin -> {
                if (canShowDialog) {
                    canShowDialog = false
                    val options = ForgotPinDialogFragment()
                    options.handler = {
                        canShowDialog = true
                    }
                    options.show(childFragmentManager, null)
                }
            }
            SecurityMenuEnum.ChangePassword -> {
                if (canShowDialog) {
                    canShowDialog = false
                    val options = ChangePasswordDialogFragment()
                    options.handler = {
                        canShowDialog = true
                    }
                    options.show(childFragmentManager, null)
                }
            }
        }
    }
}
