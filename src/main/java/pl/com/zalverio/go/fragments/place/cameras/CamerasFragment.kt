/*
 * Shows a place's cameras in a vertical list and reacts when one is tapped. onViewCreated reads
 * the Place argument, gives the adapter its objectId, its cameras and this fragment as listener,
 * and then attaches the adapter. didSelectCamera navigates on with the same place plus the index
 * of the tapped camera.
 */
package pl.com.zalverio.go.fragments.place.cameras

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pl.com.zalverio.go.R
import pl.com.zalverio.go.models.Camera
import pl.com.zalverio.go.models.Place

/**
 * The cameras of the place passed under "place", with their thumbnails. A tapped camera opens the
 * place screen on it.
 */
class CamerasFragment : Fragment(), CamerasListAdapterListener {
    private val adapter = CamerasListAdapter()
    private var place: Place? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_cameras, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument leaves place null, so the adapter gets null for both the id and the
        // cameras.
        place = arguments?.getSerializable("place") as Place?
        adapter.placeId = place?.objectId
        adapter.cameras = place?.cameras
        adapter.listener = this
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
    }

    override fun didSelectCamera(camera: Camera) {
        // indexOf gives -1 for a camera that is not in the list, and the whole value is null when
        // place or its cameras are null.
        val args = bundleOf("place" to place, "selectedCamera" to place?.cameras?.indexOf(camera))
        findNavController().navigate(R.id.action_camerasFragment_to_placeFragment, args)
    }
}
