/*
 * Shows and edits the permissions one user holds for one place, then saves them or removes the
 * user from that place through the user management service. The place and user come in as fragment
 * arguments. The current permission ids are fetched once the view exists and kept in permIds, and
 * each switch tap replaces that list with an updated copy. Network calls run on the IO dispatcher
 * and switch to the main thread for views, navigation and dialogs.
 */
package pl.com.zalverio.go.fragments.users.userObjectPermissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import pl.com.zalverio.go.databinding.FragmentUserObjectPermissionsBinding
import pl.com.zalverio.go.dialogs.ConfirmDialogFragment
import pl.com.zalverio.go.dialogs.InfoDialogFragment
import pl.com.zalverio.go.models.Place
import pl.com.zalverio.go.models.User
import pl.com.zalverio.go.models.requests.ObjectPermissionsRequest

/**
 * Implements the adapter listener, so each permission switch in the list reports its taps back
 * here through didTapSwitchObject.
 */
class UserObjectPermissionsFragment :
    Fragment(), UserObjectPermissionsListAdapterListener {

    private lateinit var binding: FragmentUserObjectPermissionsBinding
    var place: Place? = null
    var user: User? = null
    var adapter = UserObjectPermissionsListAdapter()
    /**
     * Working set of permission ids, empty until fetchPerms succeeds; a save sends this list, not
     * the adapter's copy.
     */
    var permIds: List<Int> = listOf()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUserObjectPermissionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment has no arguments, and each cast throws if its
        // key is missing or holds another type, so the later user!! and place!! depend on these
        // lines.
        place = requireArguments().getSerializable("place") as Place
        user = requireArguments().getSerializable("user") as User
        binding.cancelButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.saveButton.setOnClickListener {
            saveButtonAction()
        }
        binding.deleteUserButton.setOnClickListener {
            deleteUserFromObjectAction()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.listener = this
        val title = getString(R.string.title_permissions)
        val name = user?.name ?: getString(R.string.title_empty)
        binding.permissionFullname.text = "$title $name ${user?.surname}"
        binding.objectTitle.text = place?.alternativeName ?: getString(R.string.title_empty)
        fetchPerms()
    }

    private fun fetchPerms() {
        // The request runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and the main-thread block never touches a released binding.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val response = safeApiCall {
                ApiClient.userManagementService().getUserPermsForObject(user!!.id, place!!.objectId)
            }
            when (response) {
                is Result.Success -> {
                    val objectPerms = response.data
                    val permissionsArray = objectPerms.permissionsArray
                    // Both the fragment and the adapter take the fetched list, so the switches
                    // show it and a save without edits sends it back unchanged. This happens on the
                    // main thread, where the switch taps and views read them.
                    withContext(Dispatchers.Main) {
                        permIds = permissionsArray
                        adapter.assignedPerms = permIds
                        adapter.notifyDataSetChanged()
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

    private fun deleteUserFromObjectAction() {
        val dialogFragment = ConfirmDialogFragment()
        dialogFragment.title = getString(R.string.dialog_title_sureToDeleteIt)
        var name = user?.name ?: getString(R.string.title_empty)
        name = "$name ${user?.surname}"
        dialogFragment.name = name
        dialogFragment.description = user?.position
        dialogFragment.image = R.drawable.shield
        // The delete request is sent only from inside this handler, so nothing changes on the
        // server unless the dialog calls it. On success the screen closes; on failure it stays
        // open with an error dialog.
        dialogFragment.handler = {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val response = safeApiCall {
                    ApiClient.userManagementService().deleteUserFromObject(user!!.id, place!!.objectId)
                }
                when(response) {
                    is Result.Success -> {
                        withContext(Dispatchers.Main) {
                            findNavController().popBackStack()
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
        dialogFragment.show(childFragmentManager, null)
    }

    private fun saveButtonAction() {
        // Permission 5 (video) must be assigned to every user
        if (!permIds.contains(5)) {
            showError(getString(R.string.dialog_title_everyUserShouldHaveVideoPerm))
        } else {
            // Runs only after the check above passes and sends permIds as it stands at tap time. A
            // failed save leaves the screen and its edits in place, so the user can try again.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val response = safeApiCall {
                    val request = ObjectPermissionsRequest(permIds)
                    ApiClient.userManagementService().postObjectPerms(user!!.id, place!!.objectId, request)
                }
                when (response) {
                    is Result.Success -> {
                        withContext(Dispatchers.Main) {
                            findNavController().popBackStack()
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
    }

    /**
     * Switching off removes every copy of index from permIds, and any other tap appends it. For
     * example, with [1, 5], switching 3 on gives [1, 5, 3] and switching 5 off gives [1]. The list
     * is replaced rather than mutated, so the adapter's assignedPerms still holds the fetched
     * list.
     */
    override fun didTapSwitchObject(isOn: Boolean, index: Int) {
        permIds = if (!isOn && permIds.contains(index))
            permIds.filter { it != index }
        else
            permIds + index
    }
    /**
     * Defaults to the generic failure title used by every network error path; only the save check
     * passes its own title.
     */
    private fun showError(title: String = getString(R.string.dialog_title_somethingWentWrong)) {
        val fragment = InfoDialogFragment()
        fragment.title = title
        fragment.show(this.childFragmentManager, null)
    }
}
