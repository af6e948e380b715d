/*
 * Compares two archived pictures of one camera: a start and an end moment that default to 24 hours
 * ago and now. Each date or time dialog clamps its result to now, refreshes the button texts and
 * asks the comparison service for the two picture URLs. The URLs go to a sized compare view and to
 * a fullscreen one. onResume loads again and releases the orientation lock, and onPause locks
 * portrait. A landscape configuration shows the fullscreen container with the status bar hidden,
 * and a hint tour is shown when Utils reports it due.
 */
package pl.com.zalverio.go.fragments.place.compare

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.com.zalverio.go.R
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.core.Utils
import pl.com.zalverio.go.databinding.FragmentCameraCompareBinding
import pl.com.zalverio.go.models.Camera
import pl.com.zalverio.go.models.Place
import pl.com.zalverio.go.views.hintView.ArrowPosition
import pl.com.zalverio.go.views.hintView.Hint
import pl.com.zalverio.go.views.hintView.HintView

// the fragment initialization parameters

const val ARG_CAMERA_ID: String = "cameraId"
/**
 * Read by onCreate together with ARG_PLACE and ARG_CAMERA; ArchivePreviewFragment reads the same
 * three keys as literals.
 */
const val ARG_CAMERA_NAME: String = "cameraName"

const val ARG_PLACE = "place"
const val ARG_CAMERA = "camera"

class CameraCompareFragment : Fragment() {
    private var place: Place? = null
    var camera: Camera? = null
    private var cameraName: String? = null

    lateinit var binding: FragmentCameraCompareBinding

    private var hintView: HintView? = null

    // date
    private lateinit var startDate: Date
    /**
     * Every picker keeps both dates no later than the moment it was used.
     */
    private lateinit var endDate: Date

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            place = get(ARG_PLACE) as? Place
            camera = get(ARG_CAMERA) as? Camera
            cameraName = getString(ARG_CAMERA_NAME)
        }

        endDate = Date()
        // 86_400_000 ms is 24 × 60 × 60 × 1000, so the comparison starts one day back.
        startDate = Date(endDate.time - 86_400_000)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCameraCompareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.startTimeButton.setOnClickListener {
            startTimeButtonAction()
        }
        binding.startDateButton.setOnClickListener {
            startDateButtonAction()
        }

        binding.endTimeButton.setOnClickListener {
            endTimeButtonAction()
        }
        binding.endDateButton.setOnClickListener {
            endDateButtonAction()
        }

        binding.fullscreenButton.setOnClickListener {
            // Portrait or unspecified switches to landscape; any other requested orientation
            // switches back to portrait.
            if (activity?.requestedOrientation == SCREEN_ORIENTATION_UNSPECIFIED || activity?.requestedOrientation == SCREEN_ORIENTATION_PORTRAIT) {
                activity?.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
            } else {
                activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
            }
        }

        binding.fullscreenButton2.setOnClickListener {
            // This button only ever returns to portrait.
            activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }


        place?.alternativeName?.let { name ->
            binding.header.textView.text = "$name - $cameraName"
        }

        // The buttons get their text here; the first load comes from onResume.
        updateButtons()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Closes the hint tour if it is still open when the fragment is destroyed.
        hintView?.close()
    }

    override fun onResume() {
        super.onResume()

        // Loads on every resume, so returning to the screen fetches the pair again.
        loadImages()

        // Unspecified lets the device rotate while this screen is in front; onPause locks portrait
        // again.
        activity?.requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED

        val context = requireContext()
        if (Utils.shouldShowHint(context, "compare")) {
            showHints()
        }
    }


    override fun onPause() {
        super.onPause()

        activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Landscape shows the fullscreen compare view; any other orientation shows the normal
        // layout.
        if (newConfig.orientation == ORIENTATION_LANDSCAPE) {
            configLandscapeMode()
        } else {
            configPortraitMode()
        }
    }

    /**
     * The three hints point at the start date, the end date and the compare slider, in that order.
     * The callback records the compare hint as done through Utils.
     */
    private fun showHints() {
        val context = requireContext()
        val hints = arrayListOf(
            Hint(
                binding.startDateButton,
                "Data i godzina pierwszego stanu wybranego do porównania.",
                "Wybierz interesujący Cię moment nagrania.",
                ArrowPosition.BOTTOM
            ),
            Hint(
                binding.endDateButton,
                "Data i godzina drugiego stanu wybranego do porównania.",
                "Wybierz interesujący Cię moment nagrania.",
                ArrowPosition.BOTTOM
            ),
            Hint(
                binding.viewForHint,
                "Suwak porównania",
                "Przesuwaj w prawo i w lewo aby porównać wybrane momenty nagrania.",
                ArrowPosition.TOP
            )
        )
        hintView = HintView(context, hints) {
            Utils.markHintAsDoneFor(requireContext(), "compare")
        }
        // The tour is shown 1000 ms later through the view's queue; if there is no view at this
        // point, nothing is posted.
        view?.postDelayed({
            hintView?.show()
        }, 1000)
    }

    @Suppress("DEPRECATION")
    private fun configLandscapeMode() {
        val decorView = activity?.window?.decorView
        // The deprecated flag hides the status bar for the landscape view.
        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        binding.fullscreenContainer.visibility = View.VISIBLE
    }

    @Suppress("DEPRECATION")
    private fun configPortraitMode() {
        val decorView = activity?.window?.decorView
        // Clears the fullscreen flag set by configLandscapeMode.
        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        binding.fullscreenContainer.visibility = View.GONE
    }

    private fun loadImages() {
        val placeId = place?.objectId ?: return
        // Without a place or a camera, nothing is requested.
        if (camera == null) return
        // Uses the same local, zone-less format as ArchivePreviewFragment.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
        val startDateStr = formatter.format(startDate)
        val endDateStr = formatter.format(endDate)

        // Each call launches on a new IO scope not tied to the fragment; the result is applied on
        // the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val response = safeApiCall {
                ApiClient.objectService().comparison(
                    placeId = placeId,
                    cameraId = camera?.cameraId!!,
                    startDate = startDateStr,
                    endDate = endDateStr
                )
            }

            val maxWidth = Utils.screenWidth()
            // Float math keeps the fraction until the end: a width of 1080 gives 67.5 × 9 = 607.5,
            // truncated to 607.
            val maxHeight = (maxWidth / 16.0f * 9.0f).toInt()

            when (response) {
                is Result.Success -> {
                    // Both URLs must be present; if either is missing, nothing is shown.
                    if (response.data.startImage == null || response.data.endImage == null) {
                        return@launch
                    }

                    withContext(Dispatchers.Main) {
                        val startImageQueryBuilder = Uri.parse(response.data.startImage).buildUpon()
                        val endImageQueryBuilder = Uri.parse(response.data.endImage).buildUpon()

                        startImageQueryBuilder.appendQueryParameter("width", maxWidth.toString());
                        startImageQueryBuilder.appendQueryParameter("height", maxHeight.toString());
                        startImageQueryBuilder.appendQueryParameter("quality", "40");

                        endImageQueryBuilder.appendQueryParameter("width", maxWidth.toString());
                        endImageQueryBuilder.appendQueryParameter("height", maxHeight.toString());
                        endImageQueryBuilder.appendQueryParameter("quality", "40");

                        // isTermo cameras get fit=contain and others fit=fill, with the same size
                        // and quality parameters on both pictures.
                        if (camera?.isTermo == true) {
                            println("termo")
                            startImageQueryBuilder.appendQueryParameter("fit", "contain");
                            endImageQueryBuilder.appendQueryParameter("fit", "contain");
                        } else {
                            startImageQueryBuilder.appendQueryParameter("fit", "fill");
                            endImageQueryBuilder.appendQueryParameter("fit", "fill");
                        }
                        binding.compareView.loadImages(
                            startImageQueryBuilder.build().toString(),
                            endImageQueryBuilder.build().toString()
                        )

                        // The fullscreen view gets the URLs as returned, without the size and
                        // quality parameters.
                        binding.compareViewFullscreen.loadImages(
                            response.data.startImage,
                            response.data.endImage
                        )
                    }
                }

                is Result.Error -> {}
            }
        }
    }

    private fun updateButtons() {
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        // Times are shown to the minute, and each text view repeats its date and time on one line.
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        binding.startTimeButton.text = timeFormat.format(startDate)
        binding.startDateButton.text = dateFormat.format(startDate)
        binding.startDateTextView.text =
            "${dateFormat.format(startDate)} ${timeFormat.format(startDate)}"

        binding.endTimeButton.text = timeFormat.format(endDate)
        binding.endDateButton.text = dateFormat.format(endDate)
        binding.endDateTextView.text =
            "${dateFormat.format(endDate)} ${timeFormat.format(endDate)}"
    }

    private fun startTimeButtonAction() {
        // Opens on the current start; only hour and minute change, and its date is kept.
        val calendar = Calendar.getInstance().apply { time = startDate }
        var timePickerDialog = TimePickerDialog(
            requireContext(),
            R.style.Theme_Dialog_Picker,
            { _, hourOfDay, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)
                // A moment later than now becomes now: picking 18:00 at 17:30 gives 17:30, since
                // the time dialog sets no limit.
                startDate = calendar.time.min(maximumDate())
                updateButtons()
                loadImages()
            },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            true
        )
        timePickerDialog.show()
    }

    private fun startDateButtonAction() {
        val calendar = Calendar.getInstance().apply { time = startDate }
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            R.style.Theme_Dialog_Picker,
            { _, year, month, day ->
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, day)
                startDate = calendar.time.min(maximumDate())
                updateButtons()
                loadImages()
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Days after today can't be picked; a time later than now on today is caught by the min
        // clamp.
        datePickerDialog.datePicker.maxDate = Date().time
        datePickerDialog.show()
    }

    private fun endTimeButtonAction() {
        val calendar = Calendar.getInstance().apply { time = endDate }
        var timePickerDialog = TimePickerDialog(
            requireContext(),
            R.style.Theme_Dialog_Picker,
            { _, hourOfDay, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)
                // As with the start, a time later than now becomes now.
                endDate = calendar.time.min(maximumDate())
                updateButtons()
                loadImages()
            },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            true
        )
        timePickerDialog.show()
    }

    private fun endDateButtonAction() {
        val calendar = Calendar.getInstance().apply { time = endDate }
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            R.style.Theme_Dialog_Picker,
            { _, year, month, day ->
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, day)
                endDate = calendar.time.min(maximumDate())
                updateButtons()
                loadImages()
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog.datePicker.maxDate = Date().time
        datePickerDialog.show()
    }

    private fun maximumDate(): Date {
        // Now, read at each call, is the upper limit of both dates.
        return Date()
    }

    private fun Date.min(date: Date): Date {
        // Returns the earlier of the two dates; equal times return the argument.
        return if (time >= date.time) date else this
    }

    private fun Date.max(date: Date): Date {
        return if (time >= date.time) this else date
    }
}
