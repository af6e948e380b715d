/*
 * Shows a form that either creates a new user or edits the one passed in the "user" argument, then
 * sends the save or delete to the server. onViewCreated wires the buttons and picks the mode from
 * whether that argument exists. In edit mode it hides the password field and fills the fields
 * through updateView. In create mode it sets the default role label and hides the shared objects
 * section. Each onResume reloads a non-admin user's shared objects into the adapter and may queue
 * a one-time hint tour. Network calls run on the IO dispatcher in the view lifecycle scope and
 * switch to the main thread before touching views or navigating.
 */
package pl.com.zalverio.go.fragments.users.userForm

import android.app.AlertDialog
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.com.zalverio.go.R
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.core.Utils
import pl.com.zalverio.go.databinding.FragmentUserFormBinding
import pl.com.zalverio.go.dialogs.ConfirmDialogFragment
import pl.com.zalverio.go.dialogs.InfoDialogFragment
import pl.com.zalverio.go.fragments.login.applyLettersFilter
import pl.com.zalverio.go.fragments.login.applyTrimFilter
import pl.com.zalverio.go.models.Place
import pl.com.zalverio.go.models.User
import pl.com.zalverio.go.views.hintView.ArrowPosition
import pl.com.zalverio.go.views.hintView.Hint
import pl.com.zalverio.go.views.hintView.HintView

/**
 * Acts as the adapter's listener, so a tap on a shared object comes back through didSelectObject.
 */
class UserFormFragment: Fragment(), UserFormListAdapterListener {

    private lateinit var binding: FragmentUserFormBinding

    /**
     * Created once per fragment instance. updateView attaches it to the list only for non-admin
     * users, and fetchSharedObjects replaces its objects.
     */
    val adapter = UserFormListAdapter()

    /**
     * Tracks whether the password shows as plain text. It starts masked and flips on each press of
     * the eye button.
     */
    private var showPassword = false
    /**
     * Null means create mode. It is set from the arguments in onViewCreated and passed on as the
     * "user" argument to the assign and permissions screens.
     */
    var user: User? = null
    /**
     * Role labels from resources. This class treats index 0 as the admin label and index 1 as the
     * other role, so the array needs at least two entries.
     */
    private lateinit var roles: Array<String>

    /**
     * Holds the latest hint tour so it can be shown after its delay and closed in onDestroy.
     */
    private var hintView: HintView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,): View {
        binding = FragmentUserFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Input filters from the login helpers limit the name fields to letters and trim the
        // e-mail and password.
        binding.nameEditText.applyLettersFilter()
        binding.surnameEditText.applyLettersFilter()
        binding.emailEditText.applyTrimFilter()
        binding.passwordEditText.applyTrimFilter()

        // Binding the phone field to the country picker lets ccp report the number and its
        // validity, which saveUserAction and validateFields read.
        binding.ccp.registerPhoneNumberTextView(binding.phoneEditText)
        binding.deleteUserButton.setOnClickListener { deleteUserAction() }
        binding.saveButton.setOnClickListener { saveUserAction() }
        binding.addObjectToUserButton.setOnClickListener { addObjectToUserAction() }
        binding.cancelButton.setOnClickListener { cancelButtonAction() }
        binding.roleButton.setOnClickListener { roleButtonAction() }
        binding.showPasswordButton.setOnClickListener {
            showPassword = !showPassword
            // Swapping the transformation method can move the cursor, so the selection is saved
            // here and restored at the end of the listener.
            val selectionStart = binding.passwordEditText.selectionStart
            val selectionEnd = binding.passwordEditText.selectionEnd
            // A null method shows plain text, and a PasswordTransformationMethod masks it again.
            binding.passwordEditText.transformationMethod =
                if (showPassword) {null}
                else {PasswordTransformationMethod()}
            binding.showPasswordButton.setImageResource(
                if (showPassword) {R.drawable.eye_slash_solid}
                else {R.drawable.eye_solid}
            )
            binding.passwordEditText.setSelection(selectionStart, selectionEnd)
        }

        // The argument and the roles must both be set before updateView runs, since it reads user
        // and indexes roles.
        user = arguments?.getSerializable("user") as User?
        roles = resources.getStringArray(R.array.Roles)
        if (user != null) {
            // Editing never sends a password, so its field is hidden. validateFields uses this
            // visibility to skip the password check.
            binding.passwordLayout.visibility = View.GONE
            updateView()
        } else {
            // A new user starts with the second role label and no shared objects section.
            binding.roleButton.text = roles[1]
            binding.sharedObjectsLinearLayout.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing here removes a hint tour that may still be on screen when the fragment goes
        // away.
        hintView?.close()
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so the shared objects list reloads when returning from the
        // assign or permissions screens. New users get the new-user hints; admins get no hints and
        // no fetch.
        if (user != null && user?.role != "admin") {
            fetchSharedObjects()
            editUserHints()
        }
        else if (user == null) {
            newUserHints()
        }
    }

    private fun editUserHints() {

        // markHintAsDoneFor for "editUserForm" runs only from the tour's finishAction, not when
        // the tour is built or shown.
        if (Utils.shouldShowHint(requireContext(), "editUserForm")) {

            // Three steps run in order: the e-mail field, the add button, then the shared objects
            // header. The last two scroll the form down to their anchor when their step finishes.
            val hints = arrayOf(
                Hint(
                    anchorView = binding.emailEditText,
                    title = "Edycja użytkownika",
                    content = "Po kliknięciu na już istniejącego użytkownika można zmienić jego dane, rolę lub usunąć konto.",
                    arrowPosition = ArrowPosition.BOTTOM
                ),

                Hint(
                    anchorView = binding.addObjectToUserButton,
                    title = "Udostępnianie obiektu",
                    content = "Po kliknięciu na ikonę \"+\" można przypisać obiekt do użytkownika z uprawnieniami \"User\".",
                    arrowPosition = ArrowPosition.BOTTOM,
                    finishCallback = {
                        binding.scrollView.smoothScrollTo(0, binding.addObjectToUserButton.bottom)
                    }
                ),

                Hint(
                    anchorView = binding.sharedObjectsHeader,
                    title = "Dodawanie uprawnień w obiekcie",
                    content = "Po kliknięciu w udostępniony obiekt można przejść do menu uprawnień obiektu.",
                    arrowPosition = ArrowPosition.BOTTOM,
                    finishCallback = {
                        binding.scrollView.smoothScrollTo(0, binding.sharedObjectsHeader.bottom)
                    }
                )
            )

            hintView = HintView(
                context = requireContext(),
                hints = arrayListOf(*hints),
                finishAction = {
                    Utils.markHintAsDoneFor(requireContext(), "editUserForm")
                }
            )

            // The tour is posted one second later, after the anchors have been laid out. If the
            // view is already gone, view is null and nothing is scheduled.
            view?.postDelayed({
                hintView?.show()
            }, 1000)

        }
    }

    private fun newUserHints() {

        // Same one-time check as editUserHints, under its own key, with a single step anchored on
        // the role button.
        if (Utils.shouldShowHint(requireContext(), "newUserForm")) {

            val hints = arrayOf(
                Hint(
                    anchorView = binding.roleButton,
                    title = "Dodawanie nowego użytkownika",
                    content = "Wpisz dane nowego użytkownika i wybierz rolę: User/Admin.\nAdmin - może administrować użytkownikami oraz obiektami i ma wszystkie funkcje w obiekcie\nUser - ma uprawnienia do przypisanego obiektu",
                    arrowPosition = ArrowPosition.BOTTOM
                )
            )

            hintView = HintView(
                context = requireContext(),
                hints = arrayListOf(*hints),
                finishAction = {
                    Utils.markHintAsDoneFor(requireContext(), "newUserForm")
                }
            )

            view?.postDelayed({
                hintView?.show()
            }, 1000)
        }
    }

    private fun updateView() {
        // Only the first name falls back to a placeholder. updateView is called only when user is
        // set, which the non-null assertions below rely on.
        val name = user?.name ?: getString(R.string.title_empty)
        binding.titleFullName.text = "$name ${user?.surname}"
        binding.nameEditText.setText(user!!.name)
        binding.surnameEditText.setText(user!!.surname)
        binding.positionCompanyEditText.setText(user!!.position)
        binding.emailEditText.setText(user!!.email)
        // The phone is set only when present, so otherwise the picker keeps its default.
        user?.phoneNumber?.let { binding.ccp.setFullNumber(it) }

        // Any role other than "admin" gets the shared objects list, with this fragment as its
        // listener. Admins get no list, which matches onResume skipping the fetch for them.
        if (user?.role != "admin") {
            binding.sharedObjectsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.sharedObjectsRecyclerView.adapter = adapter
            adapter.listener = this
            binding.roleButton.text = roles[1]
        }
        else {
            binding.sharedObjectsLinearLayout.visibility = View.GONE
            binding.roleButton.text = roles[0]
        }
    }

    private fun roleButtonAction() {
        // The picker lists the role labels. Choosing index 0 or 1 only relabels the button, and
        // saveUserAction later reads that label as the role.
        val builder = AlertDialog.Builder(context, R.style.Theme_Dialog_Picker)
        builder.setTitle(getString(R.string.title_role))
        builder.setItems(roles as Array<CharSequence>) { _, which ->
            when (which) {
                0 -> {
                    binding.roleButton.text = roles[0]
                }
                1 -> {
                    binding.roleButton.text = roles[1]
                }
            }
        }
        builder.create().show()
    }

    /**
     * Runs in the view lifecycle scope, so the request is cancelled with the view. Results and
     * errors are handled on the main thread.
     */
    private fun fetchSharedObjects() = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
        when (val response = safeApiCall { fetchAssignedObjectsRequest() }) {
            is Result.Success -> withContext(Dispatchers.Main) {
                adapter.objects = response.data.objects
                notifySharedObjectsChanged()
            }
            is Result.Error -> {
                withContext(Dispatchers.Main) { showFetchError() }
            }
        }
    }

    private fun cancelButtonAction() {
        // Leaves without saving, so any typed changes are dropped.
        findNavController().popBackStack()
    }

    private fun addObjectToUserAction() {
        // The current user goes to the assign screen as the "user" argument. Returning from that
        // screen triggers onResume, which refetches the list.
        val bundle = bundleOf("user" to this.user)
        findNavController().navigate(R.id.action_userFormFragment_to_userAssignObjectsFragment, bundle)
    }

    private fun saveUserAction() {
        // validateFields outlines invalid fields in red, and nothing is sent.
        if (!validateFields()) {
            return
        }
        val name = binding.nameEditText.text.toString()
        val surname = binding.surnameEditText.text.toString()
        val email = binding.emailEditText.text.toString()
        val password = binding.passwordEditText.text.toString()
        // The phone comes from the country picker rather than the text field, since the picker was
        // bound to it in onViewCreated.
        val phoneNumber = binding.ccp.number
        val position = binding.positionCompanyEditText.text.toString()
        // The role is the button label lowercased. For example, a label "Admin" would be sent as
        // "admin", the value that updateView and onResume compare against.
        val role = binding.roleButton.text.toString().lowercase()

        // Edit mode sends no password and pops back on success. Only create mode collects a
        // password.
        if (user != null) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                when (safeApiCall {
                    saveUserRequest(name, surname, email, position, phoneNumber, role)
                }) {
                    is Result.Success -> {
                        withContext(Dispatchers.Main) { popBackAfterSave() }
                    }
                    is Result.Error -> {
                        withContext(Dispatchers.Main) { showSaveError() }
                    }
                }
            }
        } else {
            // SaveUserAction.kt also tells an e-mail already in use (12034) from other errors.
            saveUserAction(name, surname, email, password, position, phoneNumber, role)
        }
    }

    private fun validateFields(): Boolean {
        // Every field is checked even after one fails, so all bad fields are marked at once. Each
        // check also restores the normal border on a field that is now valid.
        var isValid = true
        if (binding.nameEditText.text.isNullOrEmpty()) {
            binding.nameEditText.setBackgroundResource(R.drawable.border_radius20_error)
            isValid = false
        }
        else {
            binding.nameEditText.setBackgroundResource(R.drawable.border_radius20_black3e)
        }
        if (binding.surnameEditText.text.isNullOrEmpty()) {
            binding.surnameEditText.setBackgroundResource(R.drawable.border_radius20_error)
            isValid = false
        }
        else {
            binding.surnameEditText.setBackgroundResource(R.drawable.border_radius20_black3e)
        }
        if (!Utils.isValidEmail(binding.emailEditText.text.toString())) {
            binding.emailEditText.setBackgroundResource(R.drawable.border_radius20_error)
            isValid = false
        }
        else {
            binding.emailEditText.setBackgroundResource(R.drawable.border_radius20_black3e)
        }
        if (binding.positionCompanyEditText.text.isNullOrEmpty()) {
            binding.positionCompanyEditText.setBackgroundResource(R.drawable.border_radius20_error)
            isValid = false
        }
        else {
            binding.positionCompanyEditText.setBackgroundResource(R.drawable.border_radius20_black3e)
        }
        // Validity comes from the country picker, but the error border goes on the phone text
        // field the user sees.
        if (!binding.ccp.isValid) {
            binding.phoneEditText.setBackgroundResource(R.drawable.border_radius20_error)
            isValid = false
        }
        else {
            binding.phoneEditText.setBackgroundResource(R.drawable.border_radius20_black3e)
        }
        // The password is only checked when its field is shown, i.e. for a new user
        if (!Utils.isValidPassword(binding.passwordEditText.text.toString()) && binding.passwordLayout.visibility == View.VISIBLE) {
            binding.passwordEditText.setBackgroundResource(R.drawable.border_radius20_error)
            showError(getString(R.string.dialog_security_notValidPassword))
            // Unlike the other checks, a bad password also opens an error dialog and returns at
            // once. It is the last check, so the earlier borders are already updated.
            return false
        }
        else {
            binding.passwordEditText.setBackgroundResource(R.drawable.border_radius20_black3e)
        }

        return isValid
    }

    private fun deleteUserAction() {
        // The confirm dialog shows the user's name, icon and position. The delete request runs
        // only from its handler.
        val dialog = ConfirmDialogFragment()
        dialog.title = getString(R.string.dialog_title_sureToDeleteUser)
        val name = user?.name ?: getString(R.string.title_empty)
        dialog.name = "$name ${user?.surname}"
        dialog.image = R.drawable.person_white
        dialog.description = user?.position
        dialog.confirmButtonTitle = getString(R.string.title_delete)
        dialog.handler = {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                when (safeApiCall { deleteUserRequest() }) {
                    is Result.Success -> {
                        withContext(Dispatchers.Main) { popBackAfterDelete() }
                    }
                    is Result.Error -> {
                        withContext(Dispatchers.Main) { showError(getString(R.string.dialog_error)) }
                    }
                }
            }
        }
        dialog.show(childFragmentManager, null)
    }

    /**
     * Used by validateFields and the delete flow. The dialog goes to the child fragment manager,
     * so it is tied to this fragment.
     */
    fun showError(title: String) {
        val dialog = InfoDialogFragment()
        dialog.title = title
        dialog.show(childFragmentManager, null)
    }

    /**
     * The adapter calls this when a shared object is tapped. Both the place and the user go to the
     * permissions screen, and returning from it makes onResume reload the list.
     */
    override fun didSelectObject(place: Place) {
        val bundle = bundleOf("place" to place, "user" to this.user)
        findNavController().navigate(R.id.action_userFormFragment_to_userObjectPermissionsFragment, bundle)
    }
}
