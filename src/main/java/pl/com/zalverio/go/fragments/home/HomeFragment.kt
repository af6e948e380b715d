/*
 * Shows a two-column grid of tiles that open other screens, plus a button that opens the phone
 * dialer with a fixed number. The binding is created in onCreateView and then used in
 * onViewCreated. The tile list is rebuilt on every onResume, and the inner adapter reads that same
 * list.
 */
package pl.com.zalverio.go.fragments.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pl.com.zalverio.go.R
import pl.com.zalverio.go.databinding.FragmentHomeBinding
import pl.com.zalverio.go.databinding.RowHomeBinding

/**
 * ACTION_DIAL only fills in the number in the dialer, so no call permission is needed.
 */
const val OPERATION_CENTER_TEL = "+48123000000"

class HomeFragment : Fragment() {

  /**
   * Assigned in onCreateView; reading it before then throws UninitializedPropertyAccessException.
   */
  private lateinit var binding: FragmentHomeBinding

  /**
   * The inner adapter's only data source; it reads items by position.
   */
  private val tiles: MutableList<HomeTile> = mutableListOf()
  private val adapter = HomeRecyclerViewAdapter()

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentHomeBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.recyclerView.layoutManager =
      GridLayoutManager(requireContext(), 2)
    binding.recyclerView.adapter = adapter
    binding.safeButton.setOnClickListener { operationCenterCallAction() }
  }

  private fun operationCenterCallAction() {
    val intent = Intent(Intent.ACTION_DIAL).apply {
      data = Uri.parse("tel:$OPERATION_CENTER_TEL")
    }
    startActivity(intent)
  }

  override fun onResume() {
    super.onResume()
    prepareTiles()
  }

  /**
   * Clearing first stops repeated resumes from adding duplicate tiles, so the list always holds
   * exactly two entries; notifyDataSetChanged redraws them all.
   */
  private fun prepareTiles() {
    tiles.clear()
    tiles.add(HomeTile.Objects)
    tiles.add(HomeTile.Files)
    adapter.notifyDataSetChanged()
  }

  private fun navigate(tile: HomeTile) {
    when (tile) {
      HomeTile.Objects ->
        findNavController().navigate(R.id.action_HomeFragment_to_objectsFragment)
      HomeTile.Files ->
        findNavController().navigate(R.id.action_HomeFragment_to_filesFragment)
    }
  }

  inner class HomeRecyclerViewAdapter :
    RecyclerView.Adapter<HomeItemViewHolder>() {

    override fun onCreateViewHolder(
      parent: ViewGroup, viewType: Int
    ): HomeItemViewHolder {
      return HomeItemViewHolder(
        RowHomeBinding.inflate(
          LayoutInflater.from(context),
          parent,
          false
        )
      )
    }

    override fun onBindViewHolder(holder: HomeItemViewHolder, position: Int) {
      val tile = tiles[position]
      holder.bind(tile)
      // The listener captures the tile bound here, so a recycled holder opens its newly bound
      // tile.
      holder.itemView.setOnClickListener { navigate(tile) }
    }

    override fun getItemCount(): Int = tiles.size
  }
}
