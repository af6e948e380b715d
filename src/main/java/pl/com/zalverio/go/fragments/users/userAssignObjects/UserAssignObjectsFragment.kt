/*
 * Shows a list of objects with a switch each and lets the user named in the fragment arguments be
 * assigned to or removed from them. All objects are loaded first, then the user's current
 * assignments, and both go to the adapter. Switch taps move object ids between a pending-assign
 * list and a pending-remove list. Save sends those changes one request at a time, then pops back
 * or shows an error dialog.
 */
package pl.com.zalverio.go.fragments.users.userAssignObjects

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.com.zalverio.go.R
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.databinding.FragmentUserAssignObjectsBinding
import pl.com.zalverio.go.dialogs.InfoDialogFragment
import pl.com.zalverio.go.models.Place
import pl.com.zalverio.go.models.User

class UserAssignObjectsFragment : Fragment(), UserAssignObjectsListAdapterListener {

    private lateinit var binding: FragmentUserAssignObjectsBinding
    /**
     * Positions passed to didTapSwitchObject index into this list, so it must be loaded before any
     * switch is tapped.
     */
    private var objects: List<Place>? = null

    var user: User? = null
    var adapter = UserAssignObjectsListAdapter()
    private var isSaveButtonTapped = false
    /**
     * Ids the server reports as already assigned; save uses them to skip assignments that exist.
     */
    private var assignedObjects = ArrayList<Int>()
    /**
     * Pending changes: each switch tap adds the id to one of these two lists and removes it from
     * the other.
     */
    private var objectsToAssign = ArrayList<Int>()
    private var objectsToRemove = ArrayList<Int>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUserAssignObjectsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments must hold a User under the key "user", or this cast throws.
        user = requireArguments().getSerializable("user") as User

        binding.cancelButton.setOnClickListener { findNavController().popBackStack() }
        binding.saveButton.setOnClickListener { saveButtonAction() }

        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        adapter.listener = this

        val name = this.user?.name ?: getString(R.string.title_empty)
        binding.fullNameTextView.text = "$name ${this.user?.surname}"

        this.fetchObjects()
    }

    /**
     * Errors are ignored, so a failed load leaves the list empty and skips the assignment fetch.
     */
    private fun fetchObjects() {
        CoroutineScope(Dispatchers.IO).launch {
            val allObjects = safeApiCall { ApiClient.objectManagementService().allObjects() }
            when (allObjects) {
                is Result.Success -> {
                    objects = allObjects.data.objectsList
                    adapter.objects = objects
                    withContext(Dispatchers.Main) { adapter.notifyDataSetChanged() }

                    // Called only after the list is set, so assigned ids are applied to rows that
                    // already exist.
                    fetchAssignedObjects()
                }
                is Result.Error -> {}
            }
        }
    }

    private fun fetchAssignedObjects() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = safeApiCall { ApiClient.userManagementService().assignedObjectsToUser(user!!.id) }
            when (result) {
                is Result.Success -> {
                    var indexes = arrayListOf<Int>()
                    // A null objects field yields an empty id list, so every switch shows as
                    // unassigned.
                    result.data.objects?.forEach { o -> indexes.add(o.objectId) }
                    assignedObjects = indexes
                    adapter.assignedIds = indexes
                    withContext(Dispatchers.Main) { adapter.notifyDataSetChanged() }
                }
                is Result.Error -> {}
            }
        }
    }

    /**
     * The index maps to an object id. For example, an object with id 7 switched on gives assign
     * [7] and remove []; switched off again, it gives assign [] and remove [7].
     */
    override fun didTapSwitchObject(isOn: Boolean, index: Int) {
        if (isOn) {
            this.objectsToAssign.add(this.objects!![index].objectId)
            this.objectsToRemove.remove(this.objects!![index].objectId)
        } else {
            this.objectsToAssign.remove(this.objects!![index].objectId)
            this.objectsToRemove.add(this.objects!![index].objectId)
        }
    }

    private fun saveButtonAction() {
        // Ignores further taps until the running save finishes and clears the flag.
        if (!isSaveButtonTapped) {
            isSaveButtonTapped = true

            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // Any failed request clears this flag, so the screen is left only when every
                // request succeeded, and otherwise the dialog is shown.
                var toUpdate = true

                // With assigned [3] and pending [3, 5], only 5 is sent.
                for (i in objectsToAssign) {
                    // Check if already assigned
                    if (!assignedObjects.contains(i)) {
                        val result = safeApiCall { ApiClient.userManagementService().assignObjectToUser(user!!.id, i.toString()) }
                        when (result) {
                            is Result.Success -> {}
                            is Result.Error -> { toUpdate = false }
                        }
                    }
                }
                // Removals are sent for every pending id, whether or not it was assigned, and each
                // request is awaited before the next.
                for (i in objectsToRemove) {
                    val result = safeApiCall { ApiClient.userManagementService().deleteUserFromObject(user!!.id, i) }
                    when (result) {
                        is Result.Success -> {}
                        is Result.Error -> { toUpdate = false }
                    }
                }

                // The flag is cleared in both branches, so the user can tap save again after the
                // dialog.
                if (toUpdate) {
                    withContext(Dispatchers.Main) { findNavController().popBackStack() }
                    isSaveButtonTapped = false
                } else {
                    isSaveButtonTapped = false
                    withContext(Dispatchers.Main) {
                        val dialog = InfoDialogFragment()
                        dialog.title = getString(R.string.dialog_title_somethingWentWrong)
                        dialog.show(childFragmentManager, null)
                    }
                }

            }
        }
    }
}
