/*
 * Shows the timelapse videos of one place and camera, reloads them from the server every five
 * seconds while the screen is resumed, and lets the user select videos to share their links,
 * download them or delete them. The place, cameraId and selectedCamera arguments read in onCreate
 * feed the header text, the picker dialog and the reload, which fetches on an IO coroutine and
 * hands a sorted list to the adapter on the main thread. The adapter reports each change of
 * selection through didSelectMultipleFiles, which stores selectedVideos and swaps the create-new
 * layout for the share bar. Share, download and delete each read selectedVideos and then clear the
 * selection through updateViewAfterShareActivity; with no place argument nothing is loaded.
 */
package pl.com.zalverio.go.fragments.timelapse.logsList

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pl.com.zalverio.go.R
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.databinding.FragmentTimelapseLogsListBinding
import pl.com.zalverio.go.dialogs.ConfirmDialogFragment
import pl.com.zalverio.go.dialogs.timelapse.TimelapsePickerDialogFragment
import pl.com.zalverio.go.models.Place
import pl.com.zalverio.go.models.responses.VideoData

class TimelapseLogsList : Fragment(),
    TimelapseLogsListAdapterListener {

    private lateinit var binding: FragmentTimelapseLogsListBinding
    /**
     * Created with the fragment rather than the view, and attached to the RecyclerView in each
     * onViewCreated, where it also gets this fragment as its listener.
     */
    var adapter: TimelapseLogsListAdapter = TimelapseLogsListAdapter()

    /**
     * The selection the adapter last reported, or in check-all mode the very list object held in
     * videos; a later reload assigns videos a new list and leaves this reference as it was.
     */
    private var selectedVideos: ArrayList<VideoData>? = null
    /**
     * Last loaded list, sorted by id with the highest first; didSelectMultipleFiles compares its
     * size with the selection's size.
     */
    private var videos: ArrayList<VideoData>? = null
    private var place: Place? = null
    private var cameraId: String? = null
    /**
     * Zero-based camera index; Bundle.getInt gives 0 when the key is absent.
     */
    private var selectedCamera: Int = 0
    private var logsTimer: Timer? = null
    /**
     * Kept as a field so onPause can remove reloads that the timer has already posted.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTimelapseLogsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this argument loadTimelapseLogs does nothing and the header text is never set.
        arguments?.getSerializable("place")?.let { this.place = it as Place }
        arguments?.getString("cameraId")?.let { this.cameraId = it }
        arguments?.let { this.selectedCamera = it.getInt("selectedCamera") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.generatedLogsRecyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding.generatedLogsRecyclerview.adapter = adapter
        adapter.listener = this

        binding.addTimelapseImageButton.setOnClickListener {
            val dialog = TimelapsePickerDialogFragment()
            dialog.place = place
            dialog.cameraId = cameraId
            dialog.selectedCamera = selectedCamera
            // Whatever non-null object the dialog passes in has show() called 1000 ms later
            // through the view's message queue.
            dialog.hintsHandler = {
                view.postDelayed(
                    Runnable {
                        it?.show()
                    }, 1000
                )
            }
            dialog.show(childFragmentManager, null)
        }

        binding.shareButton.setOnClickListener {
            shareButtonAction()
        }

        binding.deleteButton.setOnClickListener {
            deleteButtonAction()
        }

        binding.downloadButton.setOnClickListener {
            downloadButtonAction()
        }

        binding.checkAllImageView.setOnClickListener {
            checkAllAction()
        }

        place?.alternativeName?.let { placeAlternativeName ->
            val number = (selectedCamera + 1).toString()
            val cameraTitle = getString(R.string.title_camera) + " $number"
            binding.header.textView.text = "$placeAlternativeName - $cameraTitle"
        }
    }

    override fun onResume() {
        super.onResume()

        // Loads at once, then every 5000 ms, from the first visit on. Timer runs on its own thread,
        // so the reload is posted to the main looper.
        logsTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    mainHandler.post {
                        loadTimelapseLogs()
                    }
                }
            }, 0, 5000)
        }
    }

    override fun onPause() {
        super.onPause()
        // Each resume creates a new Timer, so the old one must be cancelled here or two would poll
        // at once. A reload it has already posted is dropped too, so none runs on a closed screen.
        logsTimer?.cancel()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Toggles check-all mode, whose flag belongs to the adapter: on clears every mark and hides
     * the share bar, while off selects the whole loaded list and shows its size; neither branch
     * changes the share bar's visibility when it turns check-all on.
     */
    private fun checkAllAction() {
        if (adapter.checkAll) {
            adapter.clearAll()
            binding.checkAllImageView.setImageResource(R.drawable.unmarked)
            updateViewAfterShareActivity()
        } else {
            adapter.checkAll = true
            selectedVideos = videos
            binding.countedChosenFiles.text = (selectedVideos?.size ?: 0).toString()
            binding.checkAllImageView.setImageResource(R.drawable.marked)
        }
        adapter.notifyDataSetChanged()
    }

    internal fun toastInfo(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    internal fun loadTimelapseLogs() {
        place?.let { place ->
            lifecycleScope.launch(Dispatchers.IO) {
                // safeApiCall turns the call into Result.Success or Result.Error.
                when (val result = safeApiCall { ApiClient.objectService().timelapseLogs(place.objectId) }) {
                    is Result.Success -> {
                        videos = result.data.videoData
                        // videos and result.data.videoData are the same list, so this in-place
                        // sort, done on the IO thread, is also what the adapter receives; lists of
                        // zero or one item skip it.
                        videos!!.let { videos ->
                            if (videos.size > 1) {
                                videos.sortByDescending { it.id }
                            }
                        }

                        // The list is handed over and notified on the main thread, not the IO
                        // thread this loop runs on, so a layout never sees it before the notify.
                        withContext(Dispatchers.Main) {
                            adapter.videoData = result.data.videoData
                            adapter.notifyDataSetChanged()
                        }
                    }
                    is Result.Error -> {
                        withContext(Dispatchers.Main) {
                            toastInfo(getString(R.string.dialog_title_somethingWentWrong))
                        }
                    }
                }
            }
        }
    }

    /**
     * The adapter passes its full current selection each time. Equal sizes, such as 3 selected of
     * 3 loaded, go to checkAllAction, which flips check-all mode; otherwise the passed list
     * becomes selectedVideos.
     */
    override fun didSelectMultipleFiles(videos: ArrayList<VideoData>) {
        if (videos.isEmpty()) {
            binding.shareLayout.visibility = View.GONE
            binding.shareBottomLayout.visibility = View.GONE
            binding.createNewLogLayout.visibility = View.VISIBLE
        } else {
            binding.createNewLogLayout.visibility = View.GONE
            binding.shareLayout.visibility = View.VISIBLE
            binding.shareBottomLayout.visibility = View.VISIBLE
            if (this.videos?.size == videos.size) {
                checkAllAction()
            } else {
                if (!adapter.checkAll) {
                    binding.checkAllImageView.setImageResource(R.drawable.unmarked)
                }
                selectedVideos = videos
            }
            binding.countedChosenFiles.text = (selectedVideos?.size ?: 0).toString()
        }
        adapter.notifyDataSetChanged()
    }

    private fun deleteButtonAction() {
        val dialog = ConfirmDialogFragment()
        // Several deletions share this flag, so the success toast appears at most once, while each
        // failure shows its own error toast.
        var alreadyShow = false
        dialog.title = getString(R.string.alert_message_deleteFile)
        dialog.name = getString(R.string.title_allFiles)
        dialog.image = R.drawable.files
        dialog.handler = {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                selectedVideos?.let { selectedVideos ->
                    for (video in selectedVideos) {
                        when (val result = safeApiCall { ApiClient.objectService().deleteTimelapse(video.objectId, video.id) }) {
                            is Result.Success -> {
                                loadTimelapseLogs()

                                if (!alreadyShow) {
                                    alreadyShow = true
                                    withContext(Dispatchers.Main) {
                                        toastInfo(getString(R.string.toast_title_logsDeleted))
                                    }
                                }
                            }
                            is Result.Error -> {
                                withContext(Dispatchers.Main) {
                                    toastInfo(getString(R.string.dialog_title_somethingWentWrong))
                                }
                            }
                        }
                    }
                }
            }

            updateViewAfterShareActivity()
        }

        dialog.show(childFragmentManager, null)
    }

    /**
     * Reached when the share chooser started with request code 0 returns, but any request code
     * resets the selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        updateViewAfterShareActivity()
    }

    /**
     * Leaves the selectedVideos field unchanged; only the adapter's marks and the visible layouts
     * are reset.
     */
    private fun updateViewAfterShareActivity() {
        adapter.clearAll()
        adapter.notifyDataSetChanged()
        binding.shareLayout.visibility = View.GONE
        binding.shareBottomLayout.visibility = View.GONE
        binding.createNewLogLayout.visibility = View.VISIBLE
    }

    private fun shareButtonAction() {
        val sharedItems = ArrayList<String>()
        selectedVideos?.let { selectedVideos ->
            for (video in selectedVideos) {
                // Videos without a dropboxLink are skipped. The links go out as one
                // newline-separated text, which is empty when nothing has a link.
                video.dropboxLink?.let { dropboxLink -> sharedItems.add(dropboxLink) }
            }
        }

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, sharedItems.joinToString("\n"))
        }

        val shareIntent = Intent.createChooser(sendIntent, null)
        // Started for a result so that onActivityResult can clear the selection once the chooser
        // closes.
        startActivityForResult(shareIntent, 0)
    }

    private fun downloadButtonAction() {
        selectedVideos?.let { selectedVideos ->
            for (video in selectedVideos) {
                // One DownloadManager request is queued per video that has a link, titled with its
                // file name.
                video.dropboxLink?.let {
                    // Create request for android download manager
                    val request = DownloadManager.Request(Uri.parse(it))
                        .setTitle(video.fileName)
                        .setDescription(getString(R.string.title_downloading))
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                    // Enqueue download
                    val manager = context?.getSystemService(DownloadManager::class.java)
                    // When the fragment has no context, the manager is null and the request is
                    // dropped.
                    manager?.enqueue(request)
                }
            }
        }

        // The toast and the reset happen even when no download was queued.
        toastInfo(getString(R.string.title_downloading))
        updateViewAfterShareActivity()
    }

    /**
     * Called by the adapter for a tapped item; the URL reaches the video player destination under
     * the key "videoUrl".
     */
    override fun openTimelapseLog(url: String) {
        val bundle = bundleOf(
            "videoUrl" to url
        )
        findNavController().navigate(R.id.action_timelapseLogsList_to_videoPlayerFragment, bundle)
    }

}
