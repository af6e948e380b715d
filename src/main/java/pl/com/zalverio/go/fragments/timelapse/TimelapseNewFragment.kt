/*
 * Shows a calendar of the past timelapse videos for one place and camera, downloads a chosen day's
 * video in the background and opens downloaded files in the gallery. On each resume the screen
 * asks the server for the last year's ready videos, scans the local video folder and observes the
 * WorkManager jobs tagged for this place and camera. Each of these sources fills shared fields
 * (readyVideos, fileSources, downloading, downloadProgress), and the day binder reads those fields
 * whenever the calendar is rebound. Downloads run in DownLoadFileWorkManager, which reports
 * progress keyed by the same yyyy-MM-dd string the calendar uses to find its cell.
 */
package pl.com.zalverio.go.fragments.timelapse

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.kizitonwose.calendar.view.ViewContainer
import java.io.File
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.com.zalverio.go.R
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.core.FileSource
import pl.com.zalverio.go.core.FilesHelper
import pl.com.zalverio.go.databinding.FragmentTimelapseNewBinding
import pl.com.zalverio.go.dialogs.ConfirmDialogAltFragment
import pl.com.zalverio.go.models.Place
import pl.com.zalverio.go.models.responses.ReadyVideo

class TimelapseNewFragment : Fragment() {
    /**
     * Views of one day cell; bind sets their text, alpha, visibility and progress on every call,
     * because containers are reused across dates.
     */
    class DayViewContainer(view: View) : ViewContainer(view) {
        val textView: TextView = view.findViewById(R.id.calendarDayText)
        val downloadProgressBar: ProgressBar = view.findViewById(R.id.downloadProgress)
    }

    /**
     * titlesContainer's children must all be TextViews, one per weekday in display order, because
     * the header binder casts each child and indexes daysOfWeekList by position.
     */
    class MonthViewContainer(view: View) : ViewContainer(view) {
        val monthTextView: TextView = view.findViewById(R.id.monthTextView)
        val titlesContainer: ViewGroup = view.findViewById(R.id.titlesContainer)
    }

    /**
     * Input keys read here must match the keys written by downloadVideo; missing values fall back
     * to an empty string or 0.
     */
    class DownLoadFileWorkManager(val context: Context, workerParams: WorkerParameters) :
        CoroutineWorker(context, workerParams) {

        /**
         * The result starts as success and turns into failure only when the flow emits Failed;
         * both results carry the date so the observer can clear that day's state.
         */
        override suspend fun doWork(): ListenableWorker.Result {
            val date = inputData.getString("date") ?: ""
            val placeId = inputData.getInt("objectId", 0)
            val selectedCamera = inputData.getInt("selectedCamera", 0)
            val cameraId = inputData.getString("cameraId") ?: ""

            // The target is the place and camera's "videoLogs" folder, named after the date, e.g.
            // yyyy-MM-dd.mp4, which is the name videoFile later matches.
            val directory = FilesHelper.videoDirectory(context, placeId, selectedCamera, "videoLogs")
            val fileDestination = File(directory, "${date}.mp4")

            // Progress 0 with the date is published at once, so the observer marks the day as
            // downloading and its bar pulses until progress reaches 5.
            setProgress(workDataOf("progress" to 0, "date" to date))

            // Download into the cache first and copy to the destination once finished.
            val cacheFile = File(context.cacheDir, fileDestination.name)
            // Deletes any earlier cache file of the same name so this download starts without a
            // leftover file.
            cacheFile.delete()

            var result: ListenableWorker.Result = ListenableWorker.Result.success(workDataOf("date" to date))

            // collect suspends until the download flow completes, so doWork returns only after the
            // whole stream has been handled.
            ApiClient.objectService()
                .download24Video(placeId, cameraId, date)
                .saveFile(cacheFile)
                .collect {
                    when (it) {
                        is DownloadState.Finished -> {
                            println("finished")
                            // Overwrites any existing file with the same date name in the video
                            // folder.
                            cacheFile.copyTo(fileDestination, true)
                        }

                        is DownloadState.Failed -> {
                            result = ListenableWorker.Result.failure(workDataOf("date" to date))
                        }

                        is DownloadState.Downloading -> {
                            // Each progress value is later passed unchanged to the day's
                            // ProgressBar by the calendar binder.
                            setProgress(workDataOf("progress" to it.progress, "date" to date))
                        }
                    }
                }

            return result
        }
    }

    /**
     * Set in onCreateView; every later callback that touches views relies on it.
     */
    lateinit var binding: FragmentTimelapseNewBinding

    /**
     * place, cameraId and selectedCamera come from the arguments; while readyVideos and
     * fileSources are null, the lookups return null, so days show no video.
     */
    private var place: Place? = null
    private var cameraId: String? = null
    private var selectedCamera: Int = 0
    private var readyVideos: List<ReadyVideo>? = null
    private var fileSources: List<FileSource>? = null

    /**
     * Format of every date key: map keys, worker data, and the text matched inside startDate and
     * file names.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    private val workManager = WorkManager.getInstance()
    // One LiveData for the screen's tag, since each call for it returns a new one and removing
    // observers from a new one removes nothing. Made on first use, once place is read.
    private val downloadInfos by lazy { workManager.getWorkInfosByTagLiveData(downloadingTag()) }

    /**
     * Last reported progress per date string; downloading holds dates whose job is enqueued or
     * running.
     */
    private val downloadProgress: HashMap<String, Int> = HashMap()
    private val downloading: HashSet<String> = HashSet()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTimelapseNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // When arguments exist they must contain a Place under "place", since the cast to a
            // non-null Place fails otherwise.
            place = it.getSerializable("place") as Place
            cameraId = it.getString("cameraId")
            selectedCamera = it.getInt("selectedCamera")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        place?.alternativeName?.let {
            // The camera index is shown 1-based, so selectedCamera 0 displays as 1.
            val title = "${getString(R.string.title_camera)} ${selectedCamera + 1}"
            binding.header.textView.text = "${it} - $title"
        }

        binding.backButton.setOnClickListener {
            backAction()
        }

        configureCalendar()
    }

    /**
     * Runs on every return to the screen, e.g. back from the gallery: it fetches from the server
     * asynchronously, rescans local files and re-attaches the job observer.
     */
    override fun onResume() {
        super.onResume()
        fetchAvailableTimelapses()
        updateAvailableVideos()
        listenTasks()
    }

    override fun onPause() {
        super.onPause()
        // Paired with listenTasks so no observer from this fragment stays attached while it is
        // paused.
        downloadInfos.removeObservers(this)
    }

    private fun downloadingTag(): String {
        // The tag ties jobs to both place and camera, e.g. objectId 12 and camera 1 give
        // "downloading_12_1", so jobs for other cameras are not observed here.
        return "downloading_${place?.objectId ?: 0}_$selectedCamera"
    }

    /**
     * Rescans the local folder; called after jobs end so a newly saved file switches its day from
     * download to open.
     */
    private fun updateAvailableVideos() {
        context?.let {
            place?.let { place ->
                fileSources = FilesHelper.files(it, place, selectedCamera, "videoLogs")
            }
        }
    }

    /**
     * Requests a window from one year ago up to today; nothing is sent when cameraId or the
     * place's objectId is null.
     */
    private fun fetchAvailableTimelapses() {
        val objectId = place?.objectId
        val cameraId = cameraId ?: return

        val endDate = LocalDate.now().format(dateFormatter)
        val startDate = LocalDate.now().minusYears(1).format(dateFormatter)

        if (objectId != null) {
            // The request runs on IO in the view's lifecycle scope and is cancelled with the view;
            // UI work switches back to Main.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val result = safeApiCall {
                    ApiClient.objectService().videoLogs(objectId, cameraId, startDate, endDate)
                }

                if (result is Result.Success) {
                    readyVideos = result.data.readyVideos
                    withContext(Dispatchers.Main) {
                        // Rebinds every day so days with a ready video show their bar.
                        binding.calendarView.notifyCalendarChanged()
                    }
                } else if (result is Result.Error) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, R.string.dialog_title_somethingWentWrong, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun backAction() {
        findNavController().popBackStack()
    }

    private fun configureCalendar() {
        val today = LocalDate.now()
        val daysOfWeekList = daysOfWeek()

        val currentMonth = YearMonth.now()
        // The calendar spans the 100 months before the current month up to the current month;
        // later months are not shown.
        val startMonth = currentMonth.minusMonths(100)
        val firstDayOfWeek = firstDayOfWeekFromLocale() // Available from the library

        binding.calendarView.dayBinder = object : MonthDayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            override fun bind(container: DayViewContainer, data: CalendarDay) {
                val date = data.date
                val dateStr = date.format(dateFormatter)
                val isBeforeToday =
                    date.dayOfYear < today.dayOfYear || date.year < today.year
                // Both lookups match by substring and take the first match: a ready video whose
                // startDate contains the date, and a file whose name contains it.
                val video = readyVideo(dateStr)
                val isAvailable = video != null
                val fileSource = videoFile(dateStr)
                val hasFileSource = fileSource != null
                val isDownloading = downloading.contains(dateStr)
                val progress = downloadProgress.getOrDefault(dateStr, 0)

                container.textView.text = date.dayOfMonth.toString()
                container.textView.alpha =
                    if (isBeforeToday) 1f else .5f  // Days from today on appear faded.

                // The bar is shown only for days the server lists; a local file without a server
                // entry keeps it hidden.
                container.downloadProgressBar.visibility =
                    if (isAvailable) View.VISIBLE else View.GONE
                if (hasFileSource) {
                    container.downloadProgressBar.setProgress(100)
                    container.downloadProgressBar.clearAnimation()
                } else if (isAvailable) {
                    // Progress below 5 counts as not started: the bar stays at 0 and pulses, e.g.
                    // progress 3 pulses while 40 shows a still bar at 40.
                    if (isDownloading && progress < 5) {
                        container.downloadProgressBar.setProgress(0)
                        if (!container.downloadProgressBar.isAnimating) {
                            val fadeOut: Animation =
                                AnimationUtils.loadAnimation(context, R.anim.alpha)
                            container.downloadProgressBar.startAnimation(fadeOut)
                        }
                    } else {
                        container.downloadProgressBar.clearAnimation()
                        container.downloadProgressBar.setProgress(progress)
                    }
                } else {
                    container.downloadProgressBar.clearAnimation()
                }

                // The listener captures the values computed at bind time, so a change of state
                // reaches the click only after the day is rebound, which every state change
                // triggers.
                container.view.setOnClickListener {
                    if (hasFileSource) {
                        openVideo(fileSource)
                    } else if (isAvailable) {
                        if (isDownloading) {
                            showIsDownloadingDialog()
                        } else {
                            showDownloadVideoDialog(dateStr)
                        }
                    } else {
                        showNotAvailableDialog()
                    }
                }
            }

        }
        binding.calendarView.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
                override fun create(view: View) = MonthViewContainer(view)
                override fun bind(container: MonthViewContainer, data: CalendarMonth) {
                    // The standalone full month name is capitalized and followed by the year.
                    val monthName = data.yearMonth.month.getDisplayName(
                        TextStyle.FULL_STANDALONE, Locale.getDefault()
                    ).capitalize()
                    container.monthTextView.text = "$monthName ${data.yearMonth.year}"

                    // Setup each header day text if we have not done that already.
                    if (container.titlesContainer.tag == null) {
                        // The stored month only marks the titles as done; weekday titles do not
                        // depend on the month, so reused headers skip them.
                        container.titlesContainer.tag = data.yearMonth
                        container.titlesContainer.children.map { it as TextView }
                            .forEachIndexed { index, tv ->
                                tv.text = daysOfWeekList[index].getDisplayName(
                                    TextStyle.SHORT, Locale.getDefault()
                                )
                                    .replace(".", "").uppercase(Locale.ROOT)
                            }
                    }
                }
            }

        // Setup must come before the scroll so the current month is shown first.
        binding.calendarView.setup(startMonth, currentMonth, firstDayOfWeek)
        binding.calendarView.scrollToMonth(currentMonth)
    }

    private fun readyVideo(date: String?): ReadyVideo? {
        if (date == null) return null
        return readyVideos?.firstOrNull{
            it.startDate?.contains(date) ?: false
        }
    }

    private fun videoFile(date: String?): FileSource? {
        if (date == null) return null
        return fileSources?.firstOrNull {
            it.path?.nameWithoutExtension?.contains(date) ?: false
        }
    }

    private fun listenTasks() {
        // Removing first keeps a single observer, since both onResume and downloadVideo call this.
        downloadInfos.removeObservers(this)
        downloadInfos
            .observe(this) { workInfoList ->
                for (workInfo in workInfoList ?: emptyList()) {
                    // A running job records its progress and rebinds only its own day.
                    if (workInfo.state == WorkInfo.State.RUNNING) {
                        val progress = workInfo.progress.getInt("progress", 0)
                        val date = workInfo.progress.getString("date") ?: ""
                        if (date.isNotEmpty()) {
                            downloading.add(date)
                            downloadProgress[date] = progress
                            try {
                                // A date that fails to parse is ignored, leaving that cell to be
                                // refreshed by a later full rebind.
                                binding.calendarView.notifyDateChanged(LocalDate.parse(date, dateFormatter))
                            } catch (e: Exception) {
                            }
                        }
                    } else if (workInfo.state == WorkInfo.State.FAILED) {
                        updateAvailableVideos()
                        val date = workInfo.outputData?.getString("date") ?: ""
                        downloading.remove(date)
                        downloadProgress.remove(date)
                        binding.calendarView.notifyCalendarChanged()
                    } else if (workInfo.state.isFinished) {
                        updateAvailableVideos()
                        val date = workInfo.outputData?.getString("date") ?: ""
                        downloading.remove(date)
                        binding.calendarView.notifyCalendarChanged()
                    }
                }
            }
    }

    // MARK: Actions
    private fun showDownloadVideoDialog(date: String) {
        // Confirming enqueues the download; the date string is the dialog's description.
        val dialogFragment = ConfirmDialogAltFragment()
        dialogFragment.title = getString(R.string.message_askTimelapseDownload)
        dialogFragment.description = date
        dialogFragment.confirmButtonTitle = getString(R.string.button_download)
        dialogFragment.handler = { downloadVideo(date) }
        dialogFragment.show(childFragmentManager, null)
    }

    private fun showIsDownloadingDialog() {
        val dialogFragment = ConfirmDialogAltFragment()
        dialogFragment.title = getString(R.string.message_timelapseDownloadingAlready)
        dialogFragment.confirmButtonTitle = "OK"
        dialogFragment.hasCancelButton = false
        dialogFragment.show(childFragmentManager, null)
    }

    private fun showNotAvailableDialog() {
        val dialogFragment = ConfirmDialogAltFragment()
        dialogFragment.title = getString(R.string.message_timelapseNotGenerated)
        dialogFragment.confirmButtonTitle = "OK"
        dialogFragment.hasCancelButton = false
        dialogFragment.show(childFragmentManager, null)
    }

    private fun downloadVideo(date: String) {
        // The job waits until a network connection is available.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val request = OneTimeWorkRequest.Builder(DownLoadFileWorkManager::class.java)
            .addTag(downloadingTag())
            .setInputData(
                workDataOf(
                    "date" to date,
                    "objectId" to (place?.objectId ?: 0),
                    "selectedCamera" to selectedCamera,
                    "cameraId" to cameraId,
                )
            )
            .setConstraints(constraints)
            .build()

        workManager.enqueue(request)
        // Marking the date at once makes the cell pulse and turns a second tap into the
        // already-downloading dialog before the worker reports.
        downloading.add(date)

        try {
            binding.calendarView.notifyDateChanged(LocalDate.parse(date, dateFormatter))
        } catch (e: Exception) {
        }

        // Re-attaches the observer, replacing any existing one, so this job's updates reach the
        // calendar.
        listenTasks()
    }

    private fun requestVideo(date: String) {

    }

    private fun openVideo(fileSource: FileSource?) {
        // The gallery receives the place together with the chosen local file.
        val args = bundleOf(
            "place" to place,
            "selectedFile" to fileSource
        )
        findNavController().navigate(R.id.action_timelapseNewFragment_to_galleryFragment, args)
    }
}
