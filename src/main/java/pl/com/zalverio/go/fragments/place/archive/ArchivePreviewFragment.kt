/*
 * Plays a camera's archive as a slideshow. The date and time buttons, step buttons and timeline
 * each pick a start date and pass it to reload, which resets index and imagesUrls and starts
 * loadImages on an IO coroutine. loadImagesBody adds the returned URLs on the main thread.
 * showPicture moves index, loads that URL into the image view and asks for the next batch when the
 * list runs low. Playback is a runnable on the main looper that calls showPicture once per tick.
 * isLoading, set by showPicture and cleared when Glide finishes, makes ticks skip while a picture
 * is still coming.
 */
package pl.com.zalverio.go.fragments.place.archive

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.com.zalverio.go.R
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.databinding.FragmentArchivePreviewBinding
import pl.com.zalverio.go.models.Camera
import pl.com.zalverio.go.models.Place
import pl.com.zalverio.go.views.TimelineViewListener

/**
 * Returns the earlier of the two dates; on equal times dateB is returned, which holds the same
 * time anyway.
 */
fun min(dateA: Date, dateB: Date): Date = if (dateA.time >= dateB.time) dateB else dateA

/**
 * Returns the later of the two dates; as with min, equal times return dateB.
 */
fun max(dateA: Date, dateB: Date): Date = if (dateA.time <= dateB.time) dateB else dateA

// Yields a function returning this date with the seconds field cleared
val Date.secondsToZero: () -> Date
    get() = {
        val calendar = Calendar.getInstance()
        calendar.time = this
        calendar[Calendar.SECOND] = 0
        calendar.time
    }

/**
 * Plays the archived pictures of a camera from a picked date and time. historical-preview gives
 * them 60 at a time, step seconds apart; they are shown one after another at the picked speed, and
 * the timeline and the date and time buttons follow the picture shown.
 */
class ArchivePreviewFragment : Fragment(), TimelineViewListener {
    private var place: Place? = null
    var camera: Camera? = null
    private var cameraName: String? = null

    private lateinit var binding: FragmentArchivePreviewBinding

    // Seconds between two pictures; the minus and plus buttons walk through steps.
    var step = 60
    private val steps = listOf(10, 30, 60, 300, 600, 1800)

    // Pictures a second, one for each button of speedContainer.
    private val speeds = listOf(1, 2, 4)
    private var speed = 1

    // True while a picture loads; playing waits for it.
    var isLoading = false
    /**
     * URLs of the pictures from startDate on. Batches are appended in order, and only reload and a
     * clearing batch empty the list.
     */
    val imagesUrls = ArrayList<String>()

    // The picture shown is imagesUrls[index], taken index × step seconds after startDate.
    private var index = 0
    private lateinit var startDate: Date
    /**
     * The running historical-preview request. It is kept so a newer request or onDestroyView can
     * cancel it, and so showPicture can tell that one is still in flight.
     */
    private var loadJob: Job? = null

    private var isPlaying = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs every 1000 / speed ms, e.g. every 250 ms at speed 4. It posts itself again even when it
     * skipped a tick or sits at the last picture, so playing waits instead of stopping until pause
     * removes it.
     */
    private val playRunnable = object : Runnable {
        override fun run() {
            if (!isLoading) {
                showPicture(index + 1)
            }
            handler.postDelayed(this, 1000L / speed)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The keys match ARG_PLACE, ARG_CAMERA and ARG_CAMERA_NAME of CameraCompareFragment,
            // written here as literals.
            place = get("place") as? Place
            camera = get("camera") as? Camera
            cameraName = getString("cameraName")
        }

        // The last hour is shown first: 3_600_000 ms is 60 × 60 × 1000.
        startDate = Date(Date().time - 3_600_000).secondsToZero()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentArchivePreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        place?.alternativeName?.let { name ->
            binding.header.textView.text = "$name - $cameraName"
        }

        binding.timeline.listener = this
        binding.dateButton.setOnClickListener { dateButtonAction() }
        binding.timeButton.setOnClickListener { timeButtonAction() }
        binding.playPauseButton.setOnClickListener {
            if (isPlaying) pause() else play()
        }
        binding.prevButton.setOnClickListener { showPicture(index - 1) }
        binding.nextButton.setOnClickListener { showPicture(index + 1) }
        binding.minusButton.setOnClickListener { changeStep(-1) }
        binding.plusButton.setOnClickListener { changeStep(1) }
        // The i-th child sets speeds[i], so speedContainer may hold at most as many children as
        // speeds has entries.
        binding.speedContainer.children.forEachIndexed { i, button ->
            button.setOnClickListener {
                speed = speeds[i]
                updateSpeedButtons()
            }
        }

        updateStepText()
        updateSpeedButtons()
        // index is still 0 here, so pictureDate() equals startDate and the first batch starts one
        // hour back.
        reload(pictureDate())
    }

    override fun onPause() {
        super.onPause()
        // Stops the play loop whenever the fragment leaves the foreground; the user must start
        // playback again.
        pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a request still in flight so its result is not applied after the view is gone.
        loadJob?.cancel()
    }

    override fun timelineDidChangeDate(date: Date) {
        // A future date from the timeline plays from now instead.
        reload(min(date, Date()))
    }

    fun loadImage(url: String, done: () -> Unit) {
        // The current drawable serves as placeholder, so the old picture stays until the new one
        // is ready.
        Glide.with(binding.imageView)
            .load(url)
            .placeholder(binding.imageView.drawable)
            .addListener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // done runs on failure as well, so isLoading is cleared and playback does
                        // not stall on a broken picture. Returning false lets Glide handle the
                        // failure itself.
                        done()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide put the resource into the image view as
                        // usual.
                        done()
                        return false
                    }
                })
            .into(binding.imageView)
    }

    /**
     * Example: index 5 with step 60 gives startDate plus 5 × 60 × 1000 = 300,000 ms, five minutes
     * later. The 1000L makes the product a Long.
     */
    private fun pictureDate(): Date = Date(startDate.time + index * step * 1000L)

    /**
     * Plays from date: the pictures are asked for again; until they come there is none to show.
     */
    private fun reload(date: Date) {
        startDate = date
        index = 0
        imagesUrls.clear()
        // Clearing the Glide request and the drawable leaves the view empty, so a picture of the
        // old date is not shown while the new batch loads.
        Glide.with(binding.imageView).clear(binding.imageView)
        binding.imageView.setImageDrawable(null)
        updateDate(date)
        // With clear set to true, loadImagesBody shows the first picture of the batch as soon as
        // it arrives.
        loadImages(date, true)
    }

    private fun loadImages(date: Date, clear: Boolean) {
        val placeId = place?.objectId ?: return
        // Pictures still coming for an earlier start are dropped.
        loadJob?.cancel()
        // Formats the date in local time with no zone offset.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
        val startDateString = formatter.format(date)
        // The coroutine runs on its own scope, not the fragment's lifecycle; only loadJob ties it
        // to the fragment.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            loadImagesBody(placeId, startDateString, clear)
        }
    }

    /**
     * Fetches 60 URLs, step seconds apart, from the given start, then applies them on the main
     * thread. With clear, the list is emptied again and its first picture is loaded at once,
     * matching the index 0 that reload set. Otherwise the URLs are appended after those already
     * held. An error leaves the list unchanged.
     */
    suspend fun loadImagesBody(placeId: Int, startDateString: String, clear: Boolean) {
        val result = safeApiCall {
            ApiClient.objectService().historicalPreview(
                placeId,
                camera?.cameraId!!,
                startDateString,
                60,
                step
            )
        }
        withContext(Dispatchers.Main) {
            if (result is Result.Success) {
                if (clear) {
                    imagesUrls.clear()
                    // Show the first picture right away when the list is being reloaded
                    result.data.pictures?.firstOrNull()?.let { first ->
                        isLoading = true
                        loadImage(first) { isLoading = false }
                    }
                }
                result.data.pictures?.let { imagesUrls.addAll(it) }
            } else if (result is Result.Error) {
            }
        }
    }

    private fun showPicture(newIndex: Int) {
        // Out-of-range indexes are ignored, so prev at 0, next at the end, and play ticks past the
        // last picture do nothing.
        if (newIndex < 0 || newIndex >= imagesUrls.size) return
        index = newIndex
        isLoading = true
        loadImage(imagesUrls[index], ResetLoadingCallback(this))
        updateDate(pictureDate())
        // The next 60 are asked for while fewer than 10 pictures are left to show.
        if (index >= imagesUrls.size - 10 && loadJob?.isActive != true) {
            // Example: with 60 URLs and step 30, the next batch starts 60 × 30 × 1000 ms (30
            // minutes) after startDate, right after the last URL held. The isActive check keeps a
            // second request from starting while one is in flight.
            loadImages(Date(startDate.time + imagesUrls.size * step * 1000L), false)
        }
    }

    private fun updateDate(date: Date) {
        binding.timeline.updateDate(date)
        binding.dateButton.text = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date)
        binding.timeButton.text = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(date)
    }

    private fun play() {
        isPlaying = true
        binding.playPauseButton.setImageResource(R.drawable.archive_stop_button)
        // The first tick comes after one period, not at once.
        handler.postDelayed(playRunnable, 1000L / speed)
    }

    private fun pause() {
        isPlaying = false
        binding.playPauseButton.setImageResource(R.drawable.archive_play_button)
        // Removing the callbacks ends the loop, since playRunnable only continues by reposting
        // itself.
        handler.removeCallbacks(playRunnable)
    }

    private fun changeStep(delta: Int) {
        // The new step plays on from the picture shown.
        val date = pictureDate()
        // Example: step 60 sits at index 2, so plus gives 300 and minus gives 30; at the ends the
        // step stays at 10 or 1800. A step not in steps gives indexOf -1, so either button lands
        // on 10.
        step = steps[(steps.indexOf(step) + delta).coerceIn(0, steps.size - 1)]
        updateStepText()
        reload(date)
    }

    private fun updateStepText() {
        // Steps of 60 and above are shown in whole minutes, e.g. 300 as 5; each such entry of
        // steps is a multiple of 60.
        binding.stepTextView.text = if (step < 60) {
            "$step ${getString(R.string.title_seconds)}"
        } else {
            "${step / 60} ${getString(R.string.title_minutes)}"
        }
    }

    private fun updateSpeedButtons() {
        binding.speedContainer.children.forEachIndexed { i, button ->
            button.isSelected = speeds[i] == speed
        }
    }

    private fun dateButtonAction() {
        // The dialog opens on the picture shown and keeps its time of day, changing only the date.
        val calendar = Calendar.getInstance().apply { time = pictureDate() }
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            R.style.Theme_Dialog_Picker,
            { _, year, month, day ->
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, day)
                // A moment after now plays from now.
                reload(min(calendar.time, Date()))
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Days after today can't be picked; a date today with a time later than now is handled by
        // the min clamp.
        datePickerDialog.datePicker.maxDate = Date().time
        datePickerDialog.show()
    }

    private fun timeButtonAction() {
        // The date of the picture shown is kept; only hour and minute change.
        val calendar = Calendar.getInstance().apply { time = pictureDate() }
        val timePickerDialog = TimePickerDialog(
            requireContext(),
            R.style.Theme_Dialog_Picker,
            { _, hourOfDay, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)
                // Seconds are cleared, and a time later than now plays from now, since this dialog
                // sets no upper limit.
                reload(min(calendar.time.secondsToZero(), Date()))
            },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            true
        )
        timePickerDialog.show()
    }
}
