/*
 * Shows a timelapse order built from one or more recording stages for one camera of a place, and
 * sends the order to the server. The stages arrive as fragment arguments in onCreate and are kept
 * sorted by start. Every value on screen comes from that one list: prepareDates builds the day
 * labels for the adapter, countDuration works out the video length that is later sent, and
 * loadImages fetches the pictures at the first start and the last end. The stage picker can
 * replace the list, and those three methods then run again. generateLog turns the stages into
 * strings that carry a time offset, orders the video and leaves the screen when the order
 * succeeds.
 */
package pl.com.zalverio.go.fragments.timelapse.createLog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.flexbox.FlexboxLayoutManager
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.com.zalverio.go.R
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.databinding.FragmentTimelapseBinding
import pl.com.zalverio.go.dialogs.InfoDialogFragment
import pl.com.zalverio.go.dialogs.timelapse.TimelapsePickerDialogFragment
import pl.com.zalverio.go.models.Place
import pl.com.zalverio.go.models.requests.TimelapseRequest
import pl.com.zalverio.go.models.responses.GenericResponse
import pl.com.zalverio.go.models.responses.TimelapseDates
import pl.com.zalverio.go.models.responses.VideoDates

class TimelapseFragment : Fragment() {

    /**
     * Set in onCreateView, so any code that touches views must run after that.
     */
    private lateinit var binding: FragmentTimelapseBinding

    private var place: Place? = null
    private var cameraId: String? = null
    private var selectedCamera: Int = 0
    /**
     * Most code reads first() and last() as the overall start and end, so this list is kept sorted
     * by startDate and must hold at least one stage.
     */
    private var selectedDates = arrayListOf<TimelapseDates>()
    private var forAllDates: TimelapseDates? = null
    /**
     * Video length in seconds, worked out by countDuration and sent as durationInSeconds in
     * generateLog.
     */
    private var duration: Long = 0

    private val adapter = TimelapseListAdapter()
    /**
     * Z appends the zone offset as +HHMM, so a stage starting at 08:00 in a zone at UTC+1 ends in
     * T08:00:00+0100.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentTimelapseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The casts to Place and ArrayList are not nullable, so these keys must be present
        // whenever arguments are set.
        arguments?.let {
            place = it.getSerializable("place") as Place
            cameraId = it.getString("cameraId")
            selectedCamera = it.getInt("selectedCamera")
            selectedDates = it.getSerializable("selectedDates") as ArrayList<TimelapseDates>
            forAllDates = it.getSerializable("forAllDates") as TimelapseDates?
        }
        // Sorting must happen before loadImages, which takes the overall range from the first and
        // last entries.
        if (selectedDates.size > 1)
            selectedDates.sortBy { it.startDate }
        // This runs before the view exists, and its result is applied on the main thread through
        // binding.
        loadImages()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Flexbox wraps the day labels into rows instead of a single line.
        binding.recyclerView.layoutManager = FlexboxLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.generateButton.setOnClickListener { generateLog() }

        binding.addStageCompatButton.setOnClickListener { addStageButtonAction() }

        // The camera index is zero-based, so index 0 is shown as 1.
        place?.alternativeName?.let { name ->
            val cameraTitle = getString(R.string.title_camera) + " " + (selectedCamera + 1)
            binding.header.textView.text = "$name - $cameraTitle"
            binding.objectTitleTextView.text = "${place?.alternativeName} - $cameraTitle"
        }

        prepareDates()
        countDuration()
    }

    /**
     * Collapses the stages' start days into labels, joining runs of consecutive days into ranges,
     * then shows the overall start and end times.
     */
    private fun prepareDates() {

        val formatterDay = DateTimeFormatter.ofPattern("dd.MM")
        val formatterHour = DateTimeFormatter.ofPattern("dd.MM, HH:mm")
        val dates = arrayListOf<LocalDate>()

        if (selectedDates.size > 1)
            selectedDates.sortBy { it.startDate }
        // Because the list is sorted, this gives distinct days in ascending order, and several
        // stages on one day yield one label.
        selectedDates.forEach { if (!dates.contains(it.startDate.toLocalDate())) dates.add(it.startDate.toLocalDate()) }

        var prevDate = dates.first()
        var stringDate: LocalDate? = null
        val stringDates = arrayListOf<String>()
        // Trace with days 3, 4, 5 and 7: day 4 follows 3, so the run starts at 3; day 5 continues
        // it; day 7 breaks it, so "03.MM - 05.MM" is added and the run resets.
        dates.forEachIndexed { index, date ->
            if (index > 0) {
                when {
                    prevDate.plusDays(1) == date -> if (stringDate == null) stringDate = prevDate
                    else -> {
                        when {
                            stringDate != null -> {
                                stringDates.add("${formatterDay.format(stringDate)} - ${formatterDay.format(prevDate)}")
                                stringDate = null
                            }
                            else -> stringDates.add(formatterDay.format(prevDate))
                        }
                    }
                }
                prevDate = date
            }
        }

        // The loop only adds a label when a run breaks, so the last run or single day is added
        // here, giving "07.MM" in the trace above.
        if (stringDate != null) stringDates.add("${formatterDay.format(stringDate)} - ${formatterDay.format(dates.last())}")
        else stringDates.add(formatterDay.format(dates.last()))

        binding.startImageTextView.text = formatterHour.format(selectedDates.first().startDate)
        binding.endImageTextView.text = formatterHour.format(selectedDates.last().endDate)
        adapter.stringDates = stringDates
    }

    private fun addStageButtonAction() {
        // add new stage
        TimelapsePickerDialogFragment().also {
            it.place = place
            it.cameraId = cameraId
            it.selectedCamera = selectedCamera
            // The picker receives this same list object, not a copy.
            it.selectedDates = selectedDates
            it.isSelf = true
            // The picker replaces the whole list, and the day labels, list, length and first and
            // last pictures are rebuilt from it.
            it.handler = { dates ->
                selectedDates = dates!!
                prepareDates()
                countDuration()
                loadImages()
                adapter.notifyDataSetChanged()
            }
        }.show(childFragmentManager, null)
    }

    private fun loadImages() {
        val startDate = selectedDates.first().startDate
        val endDate = selectedDates.last().endDate
        // The request is sent only when both ids are set; otherwise the pictures stay empty.
        place?.objectId?.let { objectID ->
            cameraId?.let {
                lifecycleScope.launch(Dispatchers.IO) {
                    // These dates are sent as ISO local date-times with no offset, unlike the ones
                    // sent in generateLog.
                    val result = safeApiCall { ApiClient.objectService().comparison(
                        objectID,
                        it,
                        startDate.toString(),
                        endDate.toString()
                    ) }
                    when(result) {
                        is Result.Success -> withContext(Dispatchers.Main) {
                            updateImages(startImage = result.data.startImage, endImage = result.data.endImage)
                        }
                        is Result.Error -> withContext(Dispatchers.Main) {
                            toastInfo(getString(R.string.dialog_title_somethingWentWrong))
                        }
                    }
                }
            }
        }
    }

    private fun generateLog() {
        val timelapses = arrayListOf<VideoDates>()
        selectedDates.forEach {
            // Stage times carry no zone, so the device's default zone supplies the offset.
            val startDate = ZonedDateTime.of(it.startDate, ZoneId.systemDefault())
            val endDate = ZonedDateTime.of(it.endDate, ZoneId.systemDefault())
            val start = dateFormatter.format(startDate)
            val end = dateFormatter.format(endDate)
            timelapses.add(VideoDates(startDate = start, endDate = end))
        }
        // Tied to the view's lifecycle, so the call is cancelled once the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val result = safeApiCall {
                // Throws if place or cameraId was never set.
                ApiClient.objectService().orderTimelapse(
                    place!!.objectId,
                    TimelapseRequest(
                        cameraId = cameraId!!,
                        durationInSeconds = duration,
                        dates = timelapses
                    )
                )
            }
            when(result) {
                is Result.Success -> {
                    // A success with no body does nothing, and the screen stays open.
                    result.data?.let { data ->
                        withContext(Dispatchers.Main) {
                            when {
                                // The order was accepted but some dates were left out; the user
                                // must confirm the alert before the screen is left, and the toast
                                // comes after navigating back.
                                !data.invalidDates.isNullOrEmpty() -> {
                                    showAlert(R.string.alert_title_alert, R.string.alert_message_videoLogOrderWithoutSomeDates) {
                                        findNavController().popBackStack()
                                        toastInfo(getString(R.string.toast_title_timelapsCreatedSuccessfuly))
                                    }
                                }
                                else -> {
                                    toastInfo(getString(R.string.toast_title_timelapsCreatedSuccessfuly))
                                    findNavController().popBackStack()
                                }
                            }
                        }
                    }
                }
                is Result.Error -> withContext(Dispatchers.Main) {
                    (result.error as? GenericResponse).let {
                        // Only the message id "404" is told apart, as too few photos; any other
                        // error, or one that is not a GenericResponse, gives a generic toast.
                        when(it?.messageID) {
                            "404" -> { showAlert(R.string.alert_title_generationLogError, R.string.alert_message_notEnoughPhotos) }
                            else -> { toastInfo(getString(R.string.dialog_title_somethingWentWrong)) }
                        }
                    }
                }
            }
        }
    }

    private fun updateImages(startImage: String?, endImage: String?) {
        startImage?.let {
            // Caching is off, so each call fetches the pictures fresh after the range changes.
            Glide.with(binding.startImageView).load(startImage).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.startImageView)
        }
        endImage?.let {
            Glide.with(binding.endImageView).load(endImage).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.endImageView)
        }
    }

    /**
     * One minute of recording gives a tenth of a minute of video, so minutes divided by 6 is
     * seconds; a stage from 08:00 to 14:00 is 360 minutes, giving 60 seconds.
     */
    private fun countDuration() {

        if (selectedDates.size == 1)
            duration = ChronoUnit.MINUTES.between(selectedDates.first().startDate, selectedDates.last().endDate) / 6
         else {
             duration = 0
             for (stage in selectedDates)
                 duration += ChronoUnit.MINUTES.between(stage.startDate, stage.endDate)
            // Dividing after summing loses less to integer truncation: stages of 100 and 50
            // minutes give 150 / 6 = 25, whereas dividing each first gives 16 + 8 = 24.
            duration /= 6
        }
        // 60 seconds shows as 1 minute 0 seconds; anything under a minute shows seconds only.
        val minutes = duration / 60
        val seconds = duration % 60
        if (minutes != 0L) binding.countedDurationTextView.text =
            "${getString(R.string.title_videoDuration)}: $minutes ${getString(R.string.title_minutes)} $seconds ${getString(R.string.title_seconds)}"
        else
            binding.countedDurationTextView.text = "${getString(R.string.title_videoDuration)}: $seconds ${getString(R.string.title_seconds)}"
    }

    private fun toastInfo(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * A null title or message leaves the dialog's own value in place.
     */
    private fun showAlert(@StringRes title: Int?, @StringRes message: Int?, handler: (() -> Unit)? = null) {
        InfoDialogFragment().also {
            if (title != null) it.title = getString(title)
            if (message != null) it.description = getString(message)
            if (handler != null) it.handler = handler
            it.buttonTitle = getString(R.string.button_title_ok)
            // Back presses and taps outside do not close the dialog, so only its button can
            // dismiss it.
            it.isCancelable = false
        }.show(childFragmentManager, null)
    }

}
