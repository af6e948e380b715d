/*
 * Builds a dialog for choosing timelapse dates and hour ranges, then either returns them to a
 * caller or navigates on to the timelapse screen. onCreateDialog inflates the layout, hands
 * selectedDates and the child fragment manager to the calendar view, and wires the buttons.
 * onResume resizes the window and, on first use, builds the hints. The fields isSelf, handler,
 * place, cameraId, selectedCamera, selectedDates and hintsHandler are read later by the listeners,
 * so they must be set before the dialog is created or shown.
 */
package pl.com.zalverio.go.dialogs.timelapse

import android.app.AlertDialog
import android.app.Dialog
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController

import pl.com.zalverio.go.R
import pl.com.zalverio.go.core.Utils
import pl.com.zalverio.go.databinding.DialogTimelapseDatePickerBinding
import pl.com.zalverio.go.models.Place
import pl.com.zalverio.go.models.responses.TimelapseDates
import pl.com.zalverio.go.views.hintView.ArrowPosition
import pl.com.zalverio.go.views.hintView.Hint
import pl.com.zalverio.go.views.hintView.HintView

class TimelapsePickerDialogFragment : DialogFragment() {
    var isSelf = false
    var handler: ((ArrayList<TimelapseDates>?) -> Unit)? = null
    var selectedDates = arrayListOf<TimelapseDates>()
    var place: Place? = null
    var cameraId: String? = null
    var selectedCamera = 0
    private lateinit var binding: DialogTimelapseDatePickerBinding
    private var hintView: HintView? = null
    var hintsHandler: ((HintView) -> Unit)? = null

    override fun onResume() {
        super.onResume()
        val displayMetrics = Resources.getSystem().displayMetrics
        val sizeRect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)

        // The dialog is the full screen width minus 21 scaled-density units. For example, 1080 px
        // at scaledDensity 3 gives 1080 - 63 = 1017 px, and the height is the full screen height.
        val width: Float = sizeRect.width() - 21 * displayMetrics.scaledDensity

        // onResume runs after onCreateDialog, so the dialog and its window exist here. The edited
        // attributes are assigned back so the new size takes effect.
        val params = dialog!!.window!!.attributes
        params.width = width.toInt()
        params.height = sizeRect.height()
        dialog!!.window!!.attributes = params

        // This check runs on every resume. It stops once the finishAction in showHints marks the
        // same "timelapse" key as done.
        if (Utils.shouldShowHint(requireContext(), "timelapse")) {
            showHints()
        }
    }

    /**
     * The fragment must be attached to an activity, otherwise this throws IllegalStateException.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        activity?.let {
            val builder = AlertDialog.Builder(it, R.style.ThemeDialogCustom)
            val inflater = it.layoutInflater

            binding = DialogTimelapseDatePickerBinding.inflate(inflater)
            binding.calendarView.selectedDates = selectedDates
            binding.calendarView.fragmentManager = childFragmentManager

            // forAllButton and defaultButton act as a two-way choice. Each one sets
            // calendarView.isDefault and puts the marked drawable on itself and the unmarked
            // drawable on the other button, at the start edge.
            binding.forAllButton.setOnClickListener {
                binding.calendarView.isDefault = false
                binding.forAllButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.marked, 0, 0, 0
                )
                binding.defaultButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.unmarked, 0, 0, 0
                )
            }
            binding.defaultButton.setOnClickListener {
                binding.calendarView.isDefault = true
                binding.forAllButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.unmarked, 0, 0, 0
                )
                binding.defaultButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.marked, 0, 0, 0
                )
            }

            // The checks run in order: an empty list shows one toast, and a countedDuration below
            // 30 shows another. For example, a duration of 25 is rejected even when dates are
            // present. Only input that passes both checks is returned or navigated.
            binding.okButton.setOnClickListener {
                if (selectedDates.isEmpty()) {
                    toastInfo(getString(R.string.alert_tapToPlusButton))
                } else if (binding.calendarView.countedDuration() < 30) {
                    toastInfo(getString(R.string.alert_calendarDurationAtLeast30Min))
                } else if (selectedDates.isNotEmpty()) {
                    // When isSelf is true, the list goes back through handler and no navigation
                    // happens. When handler is null, the dialog just closes.
                    if (isSelf) {
                        handler?.invoke(selectedDates)
                        dismiss()
                    } else {
                        // bundleOf throws for value types a Bundle cannot hold, so Place and the
                        // TimelapseDates list must be of supported types. The keys are the names
                        // the destination reads.
                        val args = bundleOf(
                            "place" to place,
                            "cameraId" to cameraId,
                            "selectedCamera" to selectedCamera,
                            "selectedDates" to selectedDates
                        )
                        // navigate throws if this action is not valid from the current destination
                        // of the nav controller.
                        findNavController().navigate(
                            R.id.action_timelapseLogsList_to_timelapseFragment,
                            args
                        )
                    }
                    dismiss()
                } else {
                    toastInfo(getString(R.string.dialog_title_somethingWentWrong))
                }
            }

            binding.cancelButton.setOnClickListener { dismiss() }

            builder.setView(binding.root)
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")

    /**
     * Closes any hint view that showHints created, so it does not outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        hintView?.close()
    }

    /**
     * Builds four hints in a fixed order, anchored to views inside the calendar view's binding and
     * to defaultButton. The binding must already be inflated, which onResume guarantees.
     */
    private fun showHints() {
        val list = ArrayList<Hint>().apply {
            add(
                Hint(
                    anchorView = binding.calendarView.binding.calendarView,
                    title = "Dodawanie dni",
                    content = "Wybierz dzień który chcesz dodać do timelapse. Aby dodać przedział czasu, przytrzymaj 2s. pierwszy dzień (zmieni kolor na niebieski) a następnie wybierz ostatni dzień interesującego Cię przedziału.",
                    arrowPosition = ArrowPosition.TOP
                )
            )
            add(
                Hint(
                    anchorView = binding.calendarView.binding.startTimePicker,
                    title = "Zakres godzin",
                    content = "Dla wybranego dnia lub okresu, ustal początek i koniec zakresu godzin, który ma być uwzględniony w timelapse.",
                    arrowPosition = ArrowPosition.BOTTOM
                )
            )
            add(
                Hint(
                    anchorView = binding.calendarView.binding.addHour,
                    title = "Przypisanie",
                    content = "Naciśnij \"+\" aby przypisać wybrany zakres godzinowy do wybranych dni. Dla każdego dnia możesz przypisać kilka zakresów godzinowych.",
                    arrowPosition = ArrowPosition.BOTTOM
                )
            )
            add(
                Hint(
                    anchorView = binding.defaultButton,
                    title = "Opcje zakresu godzin",
                    content = "Jako domyślny - zaznaczenie tej opcji sprawi że wybrany zakres godzinowy będzie domyślnym dla nowych, dodawanych do timelapse dni. Podczas dodawania nowego dnia do timelapse, aplikacja użyje domyślnego zakresu godzin, jeśli zakres nie zostanie zmieniony ręcznie. Dla wszystkich - zaznaczenie tej opcji przypisze obecnie ustawione zakresy godzinowe dla wszystkich dni, zawartych już w danym timelapse.",
                    arrowPosition = ArrowPosition.BOTTOM
                )
            )

            // Inside apply, this is the hint list. The finishAction records the "timelapse" hint
            // as done, which turns off the check in onResume.
            hintView = HintView(context = requireContext(), hints = this, finishAction = {
                Utils.markHintAsDoneFor(requireContext(), "timelapse")
            })

            // The view is passed out only through hintsHandler; it is still kept in hintView so
            // onDestroy can close it.
            hintView?.let {
                hintsHandler?.invoke(it)
            }
        }
    }

    private fun toastInfo(message: String) =
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
