/*
 * Shows the signed-in user's profile for editing. When the view is created, it loads the profile
 * from the user service and fills the name, surname, email and phone fields. Saving validates and
 * strips the fields, asks the service for a verification code for the entered number, collects
 * that code in a dialog, and sends the edit together with it. A successful edit or account
 * deletion ends the activity and logs the session out. Network calls run on the IO dispatcher in
 * the view lifecycle scope and switch to Main for dialogs and view updates; worker and
 * wasSaveClicked are the state these paths share.
 */
package pl.com.zalverio.go.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.com.zalverio.go.R
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.core.UserSession
import pl.com.zalverio.go.core.Utils
import pl.com.zalverio.go.databinding.FragmentAccountBinding
import pl.com.zalverio.go.dialogs.AuthenticationCodeDialogFragment
import pl.com.zalverio.go.dialogs.ConfirmDialogFragment
import pl.com.zalverio.go.dialogs.InfoDialogFragment
import pl.com.zalverio.go.fragments.login.applyLettersFilter
import pl.com.zalverio.go.fragments.login.applyTrimFilter
import pl.com.zalverio.go.models.User
import pl.com.zalverio.go.models.requests.EditMyselfRequest
import pl.com.zalverio.go.models.requests.PhoneCodeRequest
import pl.com.zalverio.go.views.hintView.ArrowPosition
import pl.com.zalverio.go.views.hintView.Hint
import pl.com.zalverio.go.views.hintView.HintView

class AccountFragment : Fragment() {
    /**
     * Assigned in onCreateView, so any access before the view exists throws.
     */
    private lateinit var binding: FragmentAccountBinding
    /**
     * Stays null until showHints passes its check; onDestroy closes whichever instance was built
     * last.
     */
    private var hintView: HintView? = null

    /**
     * Set by getMyself on the IO thread. Its id is used as the target of the verification-code
     * request, and its name fills the delete confirmation.
     */
    var worker: User? = null
    /**
     * Blocks repeated saves. It is cleared when validation fails, when worker is null, when the
     * code request fails, and by either handler of the code dialog.
     */
    var wasSaveClicked: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.nameEditText.applyLettersFilter()
        binding.surnameEditText.applyLettersFilter()
        binding.emailEditText.applyTrimFilter()
        // Links the picker to the phone field, so ccp.number and ccp.isValid reflect what the user
        // typed there.
        binding.ccp.registerPhoneNumberTextView(binding.phoneEditText)

        binding.cancelButton.setOnClickListener {
            activity?.finish()
            // Finishes the activity with no enter animation and a fade-out, the same exit as
            // logoutAction but without ending the session.
            activity?.overridePendingTransition(0, androidx.appcompat.R.anim.abc_fade_out)
        }

        binding.saveButton.setOnClickListener {
            // With two quick taps, the first sets the flag and starts the save, and the second is
            // ignored until the flag is cleared.
            if (!wasSaveClicked) {
                wasSaveClicked = true
                saveButtonAction()
            }
        }

        binding.deleteAccountButton.setOnClickListener {
            deleteMyself()
        }

        binding.logoutButton.setOnClickListener {
            logoutAction()
        }

        // The profile is fetched again every time the view is recreated.
        getMyself()
    }

    override fun onDestroy() {
        super.onDestroy()
        hintView?.close()
    }

    override fun onResume() {
        super.onResume()
        showHints()
    }

    private fun showHints() {
        // Utils decides per key whether to show the hint, and the finishAction records "account"
        // as done. This runs on every resume, and each call that passes the check builds a new
        // HintView that replaces the previous reference.
        if (!Utils.shouldShowHint(requireContext(), "account")) return

        hintView = HintView(
            requireContext(), hints = listOf(
                Hint(
                    anchorView = binding.emailEditText, // カスタマイズするViewを設定
                    title = "Zakładka Konto", // Hint表示のViewのタイトル
                    content = "W tej zakładce możesz:\n-Edytować swoje dane\n-Usunąć konto\n-Wylogować się", // Hint表示のViewのメッセージ
                    arrowPosition = ArrowPosition.BOTTOM, // Hint表示の矢印位置
                ),
            ), finishAction = {
                Utils.markHintAsDoneFor(requireContext(), "account")
            }
        )
        // If the view is already gone, nothing is posted; otherwise the hint is shown 1000 ms
        // later on the main thread.
        view?.postDelayed({
            hintView?.show()
        }, 1000L)
    }

    internal fun updateView() {
        // Missing name, surname or email falls back to the title_empty text, while a null phone
        // number leaves the picker unchanged.
        val text = getString(R.string.title_empty)
        binding.nameEditText.setText(worker?.name ?: text)
        binding.surnameEditText.setText(worker?.surname ?: text)
        binding.emailEditText.setText(worker?.email ?: text)
        worker?.phoneNumber?.let { binding.ccp.setFullNumber(it) }
    }

    internal fun logoutAction() {
        // The activity is finished before UserSession.logout is called. The successful edit and
        // the successful delete both end here.
        activity?.finish()
        activity?.overridePendingTransition(0, androidx.appcompat.R.anim.abc_fade_out)
        UserSession.logout()
    }

    /**
     * Saving has two steps: request a verification code for the entered number, then send the edit
     * together with that code. Nothing is sent while worker is still null, which is the case until
     * getMyself succeeds, and save can then be pressed again.
     */
    private fun saveButtonAction() {
        if (!validateFields()) {
            wasSaveClicked = false
            return
        }

        // The number is read on the main thread before the IO coroutine starts, so the request
        // uses the value present at the click.
        val number = binding.ccp.number

        worker?.let {
            val userChangeId = it.id
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                when (val result = safeApiCall {
                    ApiClient.userService().getVerificationCode(userChangeId, PhoneCodeRequest(number))
                }) {
                    is Result.Success -> withContext(Dispatchers.Main) {
                        AuthenticationCodeDialogFragment().apply {
                            // The flag is cleared before editMyself runs, so a failed edit leaves
                            // Save usable again.
                            handler = { code ->
                                wasSaveClicked = false
                                editMyself(code)
                            }
                            cancelHandler = { wasSaveClicked = false }
                        }.show(childFragmentManager, null)
                    }

                    is Result.Error -> {
                        // The flag is reset here on the IO thread, before switching to Main to
                        // show the error.
                        wasSaveClicked = false

                        withContext(Dispatchers.Main) {
                            showError()
                        }
                    }
                }
            }
        } ?: run { wasSaveClicked = false }
    }

    internal fun editMyself(code: String) {
        // The field texts are read when the code is entered, not when Save was pressed.
        val body = EditMyselfRequest(
            binding.nameEditText.text.toString(),
            binding.surnameEditText.text.toString(),
            binding.emailEditText.text.toString(),
            binding.ccp.number,
            code,
        )

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            when (val result = safeApiCall {
                ApiClient.userService().editMyself(body)
            }) {
                is Result.Success -> withContext(Dispatchers.Main) {
                    // On success, a dialog appears that cannot be dismissed, and its only handler
                    // logs the user out.
                    InfoDialogFragment().apply {
                        title = this@AccountFragment.getString(R.string.alert_title_userUpdatedLogout)
                        handler = { logoutAction() }
                        isCancelable = false
                    }.show(childFragmentManager, null)
                }

                is Result.Error -> {
                    withContext(Dispatchers.Main) {
                        showError()
                    }
                }
            }
        }
    }

    private fun getMyself() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            when (val result = safeApiCall {
                ApiClient.userService().me()
            }) {
                is Result.Success -> {
                    // Only aboutMe from the response is kept; the view is filled after switching
                    // to the main thread.
                    worker = result.data.aboutMe
                    withContext(Dispatchers.Main) {
                        updateView()
                    }
                }

                is Result.Error -> {
                    withContext(Dispatchers.Main) {
                        showError()
                    }
                }
            }
        }
    }

    internal fun showError() {
        InfoDialogFragment().apply {
            title = this@AccountFragment.getString(R.string.dialog_title_somethingWentWrong)
        }.show(childFragmentManager, null)
    }

    private fun validateFields(): Boolean {
        val whitespaceRegEx = Regex("\\s")
        binding.nameEditText.setText(binding.nameEditText.text.toString().replace(whitespaceRegEx, ""))
        binding.surnameEditText.setText(binding.surnameEditText.text.toString().replace(whitespaceRegEx, ""))
        binding.emailEditText.setText(binding.emailEditText.text.toString().replace(whitespaceRegEx, ""))

        // All four checks run even after a failure, so each field's border shows its own state;
        // any single failure makes the result false.
        var isValid = true

        if (!binding.nameEditText.text.isNullOrEmpty()) {
            binding.nameEditText.setBackgroundResource(R.drawable.border_radius20_black3e)
        } else {
            binding.nameEditText.setBackgroundResource(R.drawable.border_radius20_error)
            isValid = false
        }

        if (!binding.surnameEditText.text.isNullOrEmpty()) {
            binding.surnameEditText.setBackgroundResource(R.drawable.border_radius20_black3e)
        } else {
            binding.surnameEditText.setBackgroundResource(R.drawable.border_radius20_error)
            isValid = false
        }

        // Utils.isValidEmail checks the already-stripped text.
        if (!Utils.isValidEmail(binding.emailEditText.text.toString())) {
            binding.emailEditText.setBackgroundResource(R.drawable.border_radius20_error)
            isValid = false
        } else {
            binding.emailEditText.setBackgroundResource(R.drawable.border_radius20_black3e)
        }

        // The picker decides phone validity, but the error border is drawn on phoneEditText.
        if (!binding.ccp.isValid) {
            binding.phoneEditText.setBackgroundResource(R.drawable.border_radius20_error)
            isValid = false
        } else {
            binding.phoneEditText.setBackgroundResource(R.drawable.border_radius20_black3e)
        }

        return isValid
    }

    private fun deleteMyself() {
        ConfirmDialogFragment().apply {
            title = this@AccountFragment.getString(R.string.dialog_title_sureToDeleteIt)
            // The label uses the worker's name, or the title_empty text when the name is missing,
            // followed by the surname.
            name = "${(worker?.name ?: this@AccountFragment.getString(R.string.title_empty))} ${worker?.surname}"
            image = R.drawable.shield
            // Deletion runs only after confirmation, in the fragment's view lifecycle scope. On
            // success it calls logoutAction, and on error it shows the generic error dialog.
            handler = {
                this@AccountFragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    when (val result = safeApiCall {
                        ApiClient.userService().deleteMyself()
                    }) {
                        is Result.Success -> {
                            withContext(Dispatchers.Main) {
                                logoutAction()
                            }
                        }

                        is Result.Error -> withContext(Dispatchers.Main) {
                            showError()
                        }
                    }
                }
            }
        }.show(childFragmentManager, null)
    }
}
