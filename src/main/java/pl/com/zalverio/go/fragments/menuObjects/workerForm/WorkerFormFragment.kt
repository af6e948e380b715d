/*
 * A form for adding a worker to an object or editing one already on it, and for removing a worker
 * from that object. onViewCreated reads two arguments: a serialized User under "worker" and an Int
 * under "objectId". A present worker switches the form into edit mode, fills the fields and keeps
 * the delete button visible. Save and delete send their request through safeApiCall on
 * Dispatchers.IO, then switch to Main to either pop the back stack or show an InfoDialogFragment.
 * Delete only sends its request after the ConfirmDialogFragment runs its handler.
 */
package pl.com.zalverio.go.fragments.menuObjects.workerForm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.com.zalverio.go.R
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.core.Utils
import pl.com.zalverio.go.databinding.FragmentWorkerFormBinding
import pl.com.zalverio.go.dialogs.ConfirmDialogFragment
import pl.com.zalverio.go.dialogs.InfoDialogFragment
import pl.com.zalverio.go.fragments.login.applyLettersFilter
import pl.com.zalverio.go.fragments.login.applyTrimFilter
import pl.com.zalverio.go.models.User
import pl.com.zalverio.go.models.requests.WorkerRequest

class WorkerFormFragment : Fragment() {

    /**
     * Assigned in onCreateView, so it must not be touched before the view exists.
     */
    private lateinit var binding: FragmentWorkerFormBinding

    /**
     * arguments?.getInt gives null only when there is no arguments bundle at all; a bundle that
     * lacks the key yields 0 instead.
     */
    var objectId: Int? = null
    /**
     * Non-null means edit mode; the save, update and delete paths all branch on it.
     */
    var worker: User? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWorkerFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.nameEditText.applyLettersFilter()
        binding.surnameEditText.applyLettersFilter()
        binding.emailEditText.applyTrimFilter()

        // Binds phoneEditText to ccp, so updateView writes the number through ccp.fullNumber and
        // saveButtonAction reads it back through ccp.number.
        binding.ccp.registerPhoneNumberTextView(binding.phoneEditText)

        binding.cancelButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.saveButton.setOnClickListener { saveButtonAction() }
        binding.deletUserFromObjectButton.setOnClickListener { deleteUserFromObjectAction() }

        // A missing key or a missing bundle leaves worker null, which selects new-worker mode.
        worker = arguments?.getSerializable("worker") as User?
        objectId = arguments?.getInt("objectId")
        if(worker != null){
            updateView()
        }else{
            binding.workerNameTextView.text = getString(R.string.title_newWorker)
            binding.deletUserFromObjectButton.visibility = View.GONE
        }

    }

    private fun updateView() {
        // A missing value leaves its field empty, so the layout's hint shows and validateFields
        // asks for it instead of taking a placeholder as typed.
        binding.nameEditText.setText(worker?.name)
        binding.surnameEditText.setText(worker?.surname)
        binding.positionCompanyEditText.setText(worker?.position)
        binding.emailEditText.setText(worker?.email)
        // The picker is left untouched when the worker has no phone number, so the field starts
        // empty.
        worker?.phoneNumber?.let {
            binding.ccp.fullNumber = it
        }
    }

    private fun saveButtonAction() {
        // Nothing is sent while any field fails, and validateFields has already marked the failing
        // ones in red.
        if (!validateFields()) return

        val name = binding.nameEditText.text.toString()
        val surname = binding.surnameEditText.text.toString()
        val email = binding.emailEditText.text.toString()
        val phoneNumber = binding.ccp.number
        val position = binding.positionCompanyEditText.text.toString()


        // Copied into a local so the request uses the value that held when Save was pressed.
        val objId = objectId

        // edit worker
        if(worker != null){
            // When objId is null nothing is sent and no error dialog appears.
            objId?.let {
                // Launching in viewLifecycleOwner's scope cancels the request if the view is
                // destroyed. Navigation and dialogs must run on Main, hence the withContext
                // switches below.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    val result = safeApiCall {
                        val objectManagementService = ApiClient.objectManagementService()
                        val workerRequest =
                            WorkerRequest(name, surname, position, email, phoneNumber)
                        // worker is a mutable property, so it needs !! here even though it was
                        // checked above; its id picks the person to update.
                        objectManagementService.editWorker(
                            objectId = it,
                            personId = worker!!.id,
                            worker = workerRequest
                        )
                    }
                    // Any result that is neither Success nor Error leaves the form open with no
                    // message.
                    if (result is Result.Success) {
                        withContext(Dispatchers.Main) {
                            findNavController().popBackStack()
                        }
                    } else if (result is Result.Error) {
                        withContext(Dispatchers.Main) {
                            showError(getString(R.string.dialog_title_somethingWentWrong))
                        }
                    }
                }

            }
            // add new worker
        } else {
            objId?.let {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    val result = safeApiCall {
                        val objectManagementService = ApiClient.objectManagementService()
                        val workerRequest =
                            WorkerRequest(name, surname, position, email, phoneNumber)
                        // Same request data as the edit path, but no person id is sent, since the
                        // server gets a new worker.
                        objectManagementService.postWorker(objectId = it, worker = workerRequest)
                    }
                    if (result is Result.Success) {
                        withContext(Dispatchers.Main) {
                            findNavController().popBackStack()
                        }
                    } else if (result is Result.Error) {
                        withContext(Dispatchers.Main) {
                            showError(getString(R.string.dialog_title_somethingWentWrong))
                        }
                    }
                }
            }

        }

    }

    /**
     * Each check is stored in its own val before they are combined. That way every invalid field
     * gets the error border, not only the first one. Example: an empty name and a 5-character
     * phone both turn red, and the result is false.
     */
    private fun validateFields(): Boolean {
        val nameValid = if (binding.nameEditText.text.isNullOrEmpty()) {
            binding.nameEditText.setBackgroundResource(R.drawable.border_radius20_error)
            false
        } else {
            binding.nameEditText.setBackgroundResource(R.drawable.border_radius20_black3e)
            true
        }

        val surnameValid = if (binding.surnameEditText.text.isNullOrEmpty()) {
            binding.surnameEditText.setBackgroundResource(R.drawable.border_radius20_error)
            false
        } else {
            binding.surnameEditText.setBackgroundResource(R.drawable.border_radius20_black3e)
            true
        }

        // Unlike the other checks, email goes through Utils.isValidEmail rather than an emptiness
        // test.
        val emailValid = if (!Utils.isValidEmail(binding.emailEditText.text.toString())) {
            binding.emailEditText.setBackgroundResource(R.drawable.border_radius20_error)
            false
        } else {
            binding.emailEditText.setBackgroundResource(R.drawable.border_radius20_black3e)
            true
        }

        val positionValid = if (binding.positionCompanyEditText.text.isNullOrEmpty()) {
            binding.positionCompanyEditText.setBackgroundResource(R.drawable.border_radius20_error)
            false
        } else {
            binding.positionCompanyEditText.setBackgroundResource(R.drawable.border_radius20_black3e)
            true
        }

        // Counts the characters shown in phoneEditText, so 5 characters fail and 6 pass. The !!
        // holds because an empty or null text has already been caught by the first condition.
        val phoneValid =
            if (binding.phoneEditText.text.isNullOrEmpty() || binding.phoneEditText.text?.length!! < 6) {
                binding.phoneEditText.setBackgroundResource(R.drawable.border_radius20_error)
                false
            } else {
                binding.phoneEditText.setBackgroundResource(R.drawable.border_radius20_black3e)
                true
            }

        return nameValid && surnameValid && emailValid && positionValid && phoneValid
    }

    /**
     * Only reachable in edit mode, because onViewCreated hides this button when worker is null.
     */
    private fun deleteUserFromObjectAction(){
        val confirmDialog = ConfirmDialogFragment()
        confirmDialog.title = getString(R.string.dialog_title_sureToDeleteWorker)
        // Missing name parts are replaced by the title_empty string, so the dialog never shows
        // "null".
        val fullName = "${(worker?.name ?: getString(R.string.title_empty))} ${(worker?.surname) ?: getString(R.string.title_empty)}"
        confirmDialog.name = fullName
        confirmDialog.description = worker?.position
        confirmDialog.image = R.drawable.shield

        confirmDialog.confirmButtonTitle = getString(R.string.title_delete)
        // Stored on the dialog; the request only runs if the dialog invokes this handler.
        confirmDialog.handler = {
            objectId?.let {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    val result = safeApiCall {
                        val objectManagementService = ApiClient.objectManagementService()
                        // Sends the object id and the worker's id; worker is non-null here because
                        // the button is hidden in new-worker mode.
                        objectManagementService.deleteUserFromObject(it, worker!!.id)
                    }
                    if (result is Result.Success) {
                        withContext(Dispatchers.Main) {
                            findNavController().popBackStack()
                        }
                    } else if (result is Result.Error) {
                        withContext(Dispatchers.Main) {
                            showError(getString(R.string.dialog_title_somethingWentWrong))
                        }
                    }
                }
            }
        }
        // Using childFragmentManager ties the dialog to this fragment; no tag is given.
        confirmDialog.show(childFragmentManager,null)
    }

    /**
     * Every failure path passes the same somethingWentWrong title, so the dialog never shows error
     * details.
     */
    internal fun showError(title: String){
        val infoDialog = InfoDialogFragment()
        infoDialog.title = title
        infoDialog.show(childFragmentManager,null)
    }
}
