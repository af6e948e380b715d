/*
 * A paged viewer for the media files of one Place, where the user can swipe, share or delete the
 * page in view and start videos. onCreate reads the place and an optional selected file from the
 * arguments. Each onResume reloads the list through FilesHelper, picks the selected file or the
 * last one, and jumps the pager to it. The page callback keeps currentItem and the title in step
 * with the pager, and share and delete both act on currentItem. The inner FilesAdapter reads the
 * fragment's files field directly, so that list must be set before the adapter is notified.
 */
package pl.com.zalverio.go.fragments.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.io.File
import pl.com.zalverio.go.R
import pl.com.zalverio.go.core.FileSource
import pl.com.zalverio.go.core.FileSourceType
import pl.com.zalverio.go.core.FilesHelper
import pl.com.zalverio.go.databinding.FragmentGalleryBinding
import pl.com.zalverio.go.databinding.RowGalleryFileBinding
import pl.com.zalverio.go.dialogs.ConfirmDialogFragment
import pl.com.zalverio.go.models.Place

class GalleryFragment: Fragment() {
    private lateinit var binding: FragmentGalleryBinding
    /**
     * While this is null, onResume loads nothing and the pager stays empty.
     */
    private var place: Place? = null
    private var files: List<FileSource>? = null
    /**
     * This is the file under view. It comes from the arguments, onResume and the scroll callback,
     * and it is what share and delete use.
     */
    private var currentItem: FileSource? = null
    private var adapter = FilesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The `as Place?` cast throws if "place" holds another type, while `as?` turns a
            // mismatched "selectedFile" into null, so onResume falls back to the last file.
            place = it.get("place") as Place?
            currentItem = it.get("selectedFile") as? FileSource
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGalleryBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            pager.adapter = adapter
            deleteImageButton.setOnClickListener { deleteButtonAction() }
            shareImageButton.setOnClickListener { shareButtonAction() }

            // This registration is paired with the unregister in onDestroyView, so a recreated
            // view does not stack callbacks.
            pager.registerOnPageChangeCallback(onPageChangeListener)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.pager.unregisterOnPageChangeCallback(onPageChangeListener)
    }

    override fun onResume() {
        super.onResume()
        place?.let {
            files = FilesHelper.files(requireContext(), it)

            // A file chosen earlier survives later resumes; only when none is set does the last
            // file in the reloaded list become current.
            currentItem = if (currentItem == null) files?.lastOrNull()
            else currentItem
            // The adapter must learn the new count before setCurrentItem runs below, or the pager
            // has no pages to jump to.
            adapter.notifyDataSetChanged()
        }

        if (currentItem != null && files != null) {
            // indexOf uses FileSource equality. If the current file is not in the reloaded list,
            // it gives -1 and the pager is left where it is. With three files and currentItem
            // equal to the third, position is 2.
            val position = files!!.indexOf(currentItem!!)
            if (position >= 0) {
                binding.pager.setCurrentItem(position, false)
            }
        }
    }

    private val onPageChangeListener = object: ViewPager2.OnPageChangeCallback() {
        // ViewPager2 passes the first visible page here, so in the middle of a swipe currentItem
        // can still name the page being left.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            // The title and the file shared or deleted follow the page under the scroll; the title
            // is blank when there are no files.
            currentItem = files?.get(position)
            binding.titleTextView.text = currentItem?.title() ?: ""
        }
    }

    private fun shareButtonAction() {
        // Nothing happens when there is no current file or it has no path.
        currentItem?.path?.let { photoFile ->
            val sharedFile = File(requireContext().cacheDir, photoFile.name)
            // The file is copied into cacheDir, overwriting any earlier copy with the same name.
            // That copy is what FileProvider exposes under the "pl.com.zalverio.go.provider" authority.
            photoFile.copyTo(sharedFile, true)
            // The MIME type follows the file type: videos are sent as video/mp4 and every other
            // type as image/jpeg.
            if (currentItem?.type == FileSourceType.Video) {
                val uri = FileProvider.getUriForFile(
                    requireContext(),
                    "pl.com.zalverio.go.provider",
                    sharedFile
                )

                // Share Intent
                ShareCompat.IntentBuilder(requireContext())
                    .setStream(uri)
                    .setType("video/mp4")
                    .setChooserTitle("Share video...")
                    .startChooser()
            } else {
                val uri = FileProvider.getUriForFile(
                    requireContext(),
                    "pl.com.zalverio.go.provider",
                    sharedFile
                )

                // Share Intent
                ShareCompat.IntentBuilder(requireContext())
                    .setStream(uri)
                    .setType("image/jpeg")
                    .setChooserTitle("Share video...")
                    .startChooser()
            }
        }
    }

    private fun deleteButtonAction() {
        // The dialog shows the name of the file current when it opens.
        val dlg = ConfirmDialogFragment().apply {
            title = this@GalleryFragment.getString(R.string.alert_message_deleteFile)
            name = currentItem?.name
            image = R.drawable.files
            // currentItem is read when the handler runs, so the file deleted is whichever is
            // current at that moment.
            handler = {
                if (currentItem != null)
                    FilesHelper.deleteFile(currentItem!!)
                adapter.notifyDataSetChanged()
                this@GalleryFragment.findNavController().popBackStack()
            }
        }

        dlg.show(childFragmentManager, null)
    }

    /**
     * This is an inner class, so its count and items follow the fragment's files field; a null
     * list gives zero pages.
     */
    inner class FilesAdapter(): RecyclerView.Adapter<GalleryFileViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryFileViewHolder {
            return GalleryFileViewHolder(RowGalleryFileBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return files?.size ?: 0
        }

        override fun onBindViewHolder(holder: GalleryFileViewHolder, position: Int) {
            // This is only reached when getItemCount is above zero, which needs files to be
            // non-null.
            val file = files!![position]
            holder.bind(file)
            // The listener is replaced on every bind, so a recycled holder plays its newly bound
            // file.
            holder.binding.playButton.setOnClickListener {
                val bundle = bundleOf("videoUrl" to "file://${file.path?.absolutePath}")

                findNavController().navigate(R.id.action_galleryFragment_to_videoPlayerFragment, bundle)
            }
        }
    }
}
