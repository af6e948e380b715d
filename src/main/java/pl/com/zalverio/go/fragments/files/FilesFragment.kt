/*
 * Lists places fetched from the server and opens a place's files screen when a row is tapped. The
 * view sets up a RecyclerView bound to one FilesListAdapter whose listener is this fragment. Each
 * onResume refetches the list on an IO coroutine, stores it in objects, and hands it to the
 * adapter on the main thread. Selecting a row navigates with the chosen Place in the arguments
 * under the key "place".
 */
package pl.com.zalverio.go.fragments.files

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
import pl.com.zalverio.go.databinding.FragmentFilesBinding
import pl.com.zalverio.go.models.Place

class FilesFragment : Fragment(), FilesListAdapterListener {

    private lateinit var binding: FragmentFilesBinding

    private var objects: List<Place>? = null
    private var adapter = FilesListAdapter()
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFilesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        adapter.listener = this
    }

    override fun onResume() {
        super.onResume()
        loadObjects()
    }

    private fun loadObjects() {

        CoroutineScope(Dispatchers.IO).launch {

            val result = safeApiCall {
                ApiClient.objectService().objects()
            }

            // An Error result leaves objects and the adapter unchanged, so the list keeps the last
            // loaded data or stays empty.
            if (result is Result.Success) {
                objects = result.data.objects

                // Adapter and RecyclerView updates must happen on the main thread, hence the
                // switch back from IO before touching them.
                withContext(Dispatchers.Main) {
                    updateObjects()
                }
            } else if (result is Result.Error) {
            }
        }
    }

    /**
     * Redraws every row, since the whole list is replaced at once rather than changed item by
     * item.
     */
    fun updateObjects() {
        adapter.objects = objects
        adapter.notifyDataSetChanged()
    }

    override fun didSelectObject(place: Place) {
        val args = bundleOf("place" to place)
        findNavController().navigate(R.id.action_filesFragment_to_objectFilesFragment, args)
    }
}
