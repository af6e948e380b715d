/*
 * Fetches the list of places from the API once its view exists, shows them through
 * ObjectsListAdapter and opens the details screen for a tapped place. onViewCreated wires the back
 * button, the layout manager and the adapter, registers the fragment as listener, then starts the
 * load. On success loadObjects fills both the fragment's list and the adapter's list.
 * didSelectObject packs the place into a bundle, empties the adapter and navigates.
 */
package pl.com.zalverio.go.fragments.menuObjects.objectsList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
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
import pl.com.zalverio.go.databinding.FragmentObjectsListBinding
import pl.com.zalverio.go.models.Place

/*
    Screen used to display object lists (aka places)
 */
class ObjectsListFragment : Fragment(), ObjectsListAdapterListener {
    /**
     * Set in onCreateView; being lateinit, any read before that throws.
     */
    private lateinit var binding: FragmentObjectsListBinding
    private var objects: List<Place>? = null

    /**
     * Created once with the fragment, so it outlives the view and is attached again in each
     * onViewCreated.
     */
    internal val adapter = ObjectsListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentObjectsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener {
            activity?.finish()
            // Zero gives the next screen no enter animation while the closing activity fades out.
            activity?.overridePendingTransition(0, androidx.appcompat.R.anim.abc_fade_out)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.listener = this

        loadObjects()
    }

    private fun loadObjects() {
        // The request runs on the IO dispatcher. The list and its redraw switch to Main, where
        // the RecyclerView reads them.
        CoroutineScope(Dispatchers.IO).launch {
            when (val result = safeApiCall({ ApiClient.objectService().objects() })) {
                is Result.Success -> {
                    // Errors leave the current list as it is.
                    withContext(Dispatchers.Main) {
                        objects = result.data.objects
                        adapter.objects = objects
                        adapter.notifyDataSetChanged()
                    }
                }
                is Result.Error -> {
                }
            }
        }
    }

    override fun didSelectObject(place: Place) {
        val bundle = bundleOf("place" to place)
        // Emptying the list before leaving means a return to this screen shows no old rows until
        // the next load refills them.
        adapter.clearData()
        findNavController().navigate(
            R.id.action_objectsListFragment_to_objectDetailsFragment,
            bundle
        )
    }
}
