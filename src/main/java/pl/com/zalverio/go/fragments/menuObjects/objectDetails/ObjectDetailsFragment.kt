/*
 * Shows one object's details. The place passed in the arguments gives the ID and address, and a
 * background request loads the name, assigned users and workers into two lists. onCreate reads the
 * place and starts a load, onCreateView inflates the binding, and onViewCreated wires the buttons
 * and adapters. onResume reloads the data and may show a one-time hint. Adding or editing workers
 * and renaming the object happen on other screens, reached with bundles built from place and the
 * loaded details.
 */
package pl.com.zalverio.go.fragments.menuObjects.objectDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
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
import pl.com.zalverio.go.databinding.FragmentObjectDetailsBinding
import pl.com.zalverio.go.models.Place
import pl.com.zalverio.go.models.User
import pl.com.zalverio.go.models.responses.ObjectDetailsInfo
import pl.com.zalverio.go.views.hintView.ArrowPosition
import pl.com.zalverio.go.views.hintView.Hint
import pl.com.zalverio.go.views.hintView.HintView

class ObjectDetailsFragment : Fragment(), WorkersListAdapterListener {

    /**
     * Set in onCreateView and read by every view update, so those updates must run after the view
     * exists.
     */
    private lateinit var binding: FragmentObjectDetailsBinding

    /**
     * Created only when the hint is due, and kept so onDestroy can close it.
     */
    private var hintView: HintView? = null
    /**
     * Read from the "place" argument. It supplies the objectId for the request and the forms, plus
     * the ID and address shown on screen.
     */
    private var place: Place? = null
    /**
     * Null until the first successful load. Until then prepareView shows a placeholder name.
     */
    private var placeDetails: ObjectDetailsInfo? = null

    /**
     * Both adapters are created once with the fragment, so they outlive view recreation and are
     * reattached in onViewCreated.
     */
    val usersAdapter = UsersListAdapter()
    val workersAdapter = WorkersListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentObjectDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Reloads on every resume, so returning from the worker or name forms shows their changes.
     */
    override fun onResume() {
        super.onResume()
        fetchObjectDetails()
        showHints()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments place stays null, and fetchObjectDetails returns at once.
        arguments?.let {
            // The place arrives as a Serializable under the key "place".
            place = it.getSerializable("place") as Place
            fetchObjectDetails()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any hint that was created, so it does not stay open after the fragment.
        hintView?.close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.addWorkerImageButton.setOnClickListener {
            // Only objectId is passed here, while didSelectWorker also passes the worker to edit.
            val bundle = bundleOf("objectId" to place?.objectId)
            findNavController().navigate(R.id.action_objectDetailsFragment_to_workerFormFragment, bundle)
        }

        binding.editImageView.setOnClickListener {
            // Carries whatever placeDetails holds at the moment of the click.
            val bundle = bundleOf("object" to placeDetails)
            findNavController().navigate(R.id.action_objectDetailsFragment_to_editObjectNameFragment, bundle)
        }

        binding.usersRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.usersRecyclerView.adapter = usersAdapter

        binding.workersRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.workersRecyclerView.adapter = workersAdapter
        // Taps on worker rows come back through didSelectWorker.
        workersAdapter.listener = this
    }

    private fun showHints() {
        val context = requireContext()
        // Uses the key "objectDetails", the same key the hint's finish callback marks as done.
        // Once the hint is finished, later resumes skip it.
        if (Utils.shouldShowHint(context, "objectDetails")) {

            val hints = arrayListOf(
                Hint(
                    binding.workersHeader,
                    "Dodawanie pracownika",
                    "Pracownik obiektu to osoba która nie ma dostępu do aplikacji, ale znajduje się fizycznie w obiekcie. Po kliknięciu na inkonę \"+\" można dodać nowego pracownika.\n" +
                            "Po kliknięciu na istniejącego pracownika można edytować jego dane.",
                    ArrowPosition.BOTTOM
                ),
            )

            hintView = HintView(context, hints) {
                Utils.markHintAsDoneFor(requireContext(), "objectDetails")
            }

            // The hint appears after a one-second delay. If the view is already gone, view is null
            // and nothing is posted.
            view?.postDelayed({
                hintView?.show()
            }, 1000)
        }
    }

    // Loads the details in the background, then refreshes the lists and views on the main thread.
    private fun fetchObjectDetails() {
        // With no place or no objectId, nothing is requested and the progress bar stays visible.
        // The request ends with the fragment, so a late answer finds no closed screen.
        val objectId = place?.objectId ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            val result = safeApiCall { ApiClient.objectManagementService().objectDetails(objectId) }
            when (result) {
                is Result.Success -> {
                    // placeDetails is replaced on each successful load. The edit button is shown
                    // only after this, so its click carries the loaded details.
                    // View and adapter refresh must happen on the main thread. Assigning users
                    // does not notify the adapter, so notifyDataSetChanged is needed.
                    withContext(Dispatchers.Main) {
                        placeDetails = result.data.objectDetails
                        usersAdapter.users = placeDetails!!.users
                        workersAdapter.workers = placeDetails!!.workers
                        usersAdapter.notifyDataSetChanged()
                        workersAdapter.notifyDataSetChanged()
                        prepareView()
                        binding.progressBar.visibility = View.GONE
                        binding.editImageView.visibility = View.VISIBLE
                        binding.scrollView.visibility = View.VISIBLE
                    }
                }
                is Result.Error -> withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.GONE
                    // On failure only the progress bar is hidden. The content stays hidden and a
                    // short toast reports the error.
                    Toast.makeText(context, R.string.dialog_title_somethingWentWrong, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The name comes from the loaded details and falls back to the placeholder string when it is
     * missing. The ID and address come from the passed place. Does nothing while place is null.
     */
    internal fun prepareView() {
        place?.let { place ->
            val name = placeDetails?.name ?: getString(R.string.title_empty)
            binding.objectNameTextView.text = name

            // For example, objectId 42 is shown as "ID: 42".
            binding.idTextView.text = "ID: " + place.objectId
            binding.addressTextView.text = place.address
        }
    }

    override fun didSelectWorker(user: User) {
        // Goes to the same destination as the add button, but with the tapped worker, so the form
        // opens for editing.
        val bundle = bundleOf("worker" to user, "objectId" to place?.objectId)
        findNavController().navigate(R.id.action_objectDetailsFragment_to_workerFormFragment, bundle)
    }

}
