/*
 * Supplies CameraViewHolder rows for the cameras list and passes a tapped row's camera to
 * listener.
 */
package pl.com.zalverio.go.fragments.place.cameras

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.com.zalverio.go.databinding.RowCameraBinding
import pl.com.zalverio.go.models.Camera

class CamerasListAdapter : RecyclerView.Adapter<CameraViewHolder>() {

    var cameras: List<Camera>? = null
    var placeId: Int? = null
    var listener: CamerasListAdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraViewHolder {
        val binding = RowCameraBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CameraViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CameraViewHolder, position: Int) {
        // cameras and placeId must both be set before rows are bound; getItemCount reports 0 while
        // cameras is null.
        val camera = cameras?.get(position)!!
        holder.bind(camera, position, placeId!!)
        // The camera is captured on each bind, so a reused holder reports the camera of its
        // current row.
        holder.itemView.setOnClickListener { listener?.didSelectCamera(camera) }
    }

    override fun getItemCount(): Int = cameras?.size ?: 0
}
