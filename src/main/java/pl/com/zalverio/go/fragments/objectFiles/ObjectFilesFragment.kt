/*
 * Shows the files of one place in a two-column grid and lets the user open one in the gallery, or
 * select several to share or delete. The place comes from the fragment arguments, and onResume
 * reloads and sorts its files and hands them to the adapter. The adapter reports taps and
 * selections back through the listener methods, and the selected list kept here is the adapter's
 * own list. The visibility of the selection header doubles as the selection-mode flag.
 */
package pl.com.zalverio.go.fragments.objectFiles

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import java.io.File

import pl.com.zalverio.go.R
import pl.com.zalverio.go.core.FileSource
import pl.com.zalverio.go.core.FilesHelper
import pl.com.zalverio.go.databinding.FragmentObjectFilesBinding
import pl.com.zalverio.go.dialogs.ConfirmDialogFragment
import pl.com.zalverio.go.models.Place

class ObjectFilesFragment : Fragment(), ObjectFilesListAdapterListener {

    private var place: Place? = null

    private var files: List<FileSource>? = null

    private var adapter = ObjectFilesListAdapter()

    private lateinit var binding: FragmentObjectFilesBinding

    private var selectedFiles: ArrayList<FileSource>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the argument is missing this stays null, and onResume then loads no files.
            place = it["place"] as Place?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentObjectFilesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = adapter

        adapter.listener = this

        binding.shareFilesButton.setOnClickListener {
            shareFilesButtonAction()
        }

        binding.deleteFilesButton.setOnClickListener {
            deleteFilesButtonAction()
        }

        binding.selectionButton.setOnClickListener {
            toggleSelectionMode()
        }
    }

    override fun onResume() {
        super.onResume()

        place?.let {
            // Reloaded on every resume so files added or removed elsewhere show up, with the
            // newest createDate first.
            files = FilesHelper.files(requireContext(), it).sortedByDescending { it.createDate }

            binding.titleTextView.text = it.alternativeName
        }

        adapter.files = files
        adapter.notifyDataSetChanged()
    }

    private fun shareFilesButtonAction() {

        var cFiles = ArrayList<Uri>()

        selectedFiles?.let {
            for (file in it) {
                // Each file is copied into the cache directory under its own name, overwriting any
                // earlier copy. It is then shared through a content URI from the FileProvider
                // authority rather than by its original path.
                val cacheFile = File(requireContext().cacheDir, file.path?.name)

                file.path?.copyTo(cacheFile, true)
                cFiles.add(FileProvider.getUriForFile(requireContext(), "pl.com.zalverio.go.provider", cacheFile))
            }
        }

        ShareCompat.IntentBuilder(requireContext())
            .setType("*/*")
            .apply {
                for (file in cFiles) {
                    addStream(file)
                }
            }
            .startChooser()
    }

    private fun deleteFilesButtonAction() {
        val confirmDialog = ConfirmDialogFragment()
        confirmDialog.title = getString(R.string.alert_message_deleteFile)
        confirmDialog.name = getString(R.string.title_allFiles)
        confirmDialog.image = R.drawable.files

        // Runs only when the user confirms. It deletes every selected file, reloads the list, and
        // resets both the adapter's selection and the one held here before redrawing.
        confirmDialog.handler = {
            this.selectedFiles?.let { it ->
                for (file in it) {
                    FilesHelper.deleteFile(file)
                }
            }

            adapter.files = FilesHelper.files(requireContext(), place!!).sortedByDescending { it.createDate }
            adapter.clearAll()
            selectedFiles = null
            adapter.notifyDataSetChanged()

            binding.selectionHeaderLinearLayout.visibility = View.GONE
        }

        confirmDialog.show(this.childFragmentManager, null)
    }

    // Listener

    override fun didSelectFile(file: FileSource) {
        val bundle = bundleOf("place" to place, "selectedFile" to file)

        // Tapping a file outside selection mode opens it in the gallery along with its place.
        findNavController().navigate(R.id.action_objectFilesFragment_to_galleryFragment, bundle)
    }

    override fun didSelectMultipleFiles(files: ArrayList<FileSource>) {
        // The list passed in is the adapter's own, not a copy. When it becomes empty the header
        // hides, and the stored reference stays but holds nothing.
        if (files.isNotEmpty()) {
            binding.selectionHeaderLinearLayout.visibility = View.VISIBLE
            selectedFiles = files
            binding.countTextView.text =
                "${requireContext().getString(R.string.title_selected)}: ${selectedFiles?.count() ?: 0}"
        } else {
            binding.selectionHeaderLinearLayout.visibility = View.GONE
        }
    }

    private fun toggleSelectionMode() {
        // A visible header means selection mode is on; showing it again counts whatever is already
        // selected.
        if (binding.selectionHeaderLinearLayout.visibility == View.VISIBLE) {
            binding.selectionHeaderLinearLayout.visibility = View.GONE
            adapter.isSelectionMode = false
        } else {
            binding.selectionHeaderLinearLayout.visibility = View.VISIBLE
            adapter.isSelectionMode = true
            binding.countTextView.text =
                "${requireContext().getString(R.string.title_selected)}: ${selectedFiles?.count() ?: 0}"
        }
    }
}
