/*
 * Builds a month calendar with two 24-hour time pickers, so the user can save time slots on past
 * days or today and manage them. A tap selects one day, and the add button saves a slot for it
 * with the picker times. A long click either switches to range mode, where two taps mark a span
 * and the add button saves a slot on every day of it, or asks to delete the slots starting on that
 * day. Slots are kept in `selectedDates`, and `updateCompleteDates` merges any that overlap. The
 * day binder redraws each cell from the shared selection fields, so every change to them is
 * followed by a `notify...` call to the calendar.
 */
package pl.com.zalverio.go.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.ViewContainer
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.ArrayList
import java.util.Locale
import kotlin.math.abs
import pl.com.zalverio.go.R
import pl.com.zalverio.go.databinding.CalendarDayLayoutBinding
import pl.com.zalverio.go.databinding.CalendarViewBinding
import pl.com.zalverio.go.dialogs.ConfirmDialogFragment
import pl.com.zalverio.go.dialogs.timelapse.TimelapsePickerListAdapterListener
import pl.com.zalverio.go.dialogs.timelapse.TimelapsePickerListAdapter
import pl.com.zalverio.go.models.responses.TimelapseDates

class CalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null , defStyleAttr: Int = 0
    ): ConstraintLayout(context, attrs, defStyleAttr), TimelapsePickerListAdapterListener {
    /**
     * Bound in `init` to the inflated `calendar_view` layout, which is attached to this view.
     */
    var binding: CalendarViewBinding
    /**
     * Assigned in `init` from the binding, before any listener can use it.
     */
    private lateinit var calendarView: com.kizitonwose.calendar.view.CalendarView
    private val adapter = TimelapsePickerListAdapter()
    var isDefault = true
    var fragmentManager: FragmentManager? = null
    /**
     * The single day picked in normal mode, or null when none is picked. It starts as today and is
     * cleared on entering range mode.
     */
    private var selectedDate: LocalDate? = LocalDate.now()
    private val today = LocalDate.now()
    /**
     * True while the user picks a start and end day by tapping, instead of a single day.
     */
    private var selectableMode = false
    /**
     * Days of the pending range, filled by `addDatesRange` when the add button is pressed and
     * cleared on each tap in range mode.
     */
    private val selectableModeDates = ArrayList<LocalDate>()
    /**
     * Saved slots, kept merged by `updateCompleteDates` and shown as marks on the calendar and as
     * a list for the selected day.
     */
    var selectedDates = ArrayList<TimelapseDates>()
    /**
     * Range endpoints: the first tap in range mode sets `startDate`, and each later tap replaces
     * `endDate`.
     */
    private var startDate: LocalDate? = null
    private var endDate: LocalDate? = null
    /**
     * The slot opened from the list for editing, or null. While it is set, the add button replaces
     * that slot instead of adding a new one.
     */
    private var editTimeDate: TimelapseDates? = null

    init {
        binding = CalendarViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.calendar_view, this, true))
        calendarView = binding.calendarView
        // A local `var` shared by the arrow and scroll listeners below, so an arrow tap steps from
        // the month on screen.
        var currentMonth = YearMonth.now()
        // Only the 60 months before the current one and the current month can be shown, so no
        // future month can be reached.
        val firstMonth = currentMonth.minusMonths(60)
        val lastMonth = currentMonth.plusMonths(0)
        // Uses the locale's week order. The same first day is passed to `setup`, so the header
        // titles line up with the day columns.
        val daysOfWeek = daysOfWeek()
        binding.titlesContainer.titlesContainer.children.map { it as TextView }
            .forEachIndexed { index, textView ->
                textView.text = daysOfWeek[index].getDisplayName(TextStyle.SHORT, Locale.getDefault())
            }

        //TimePicker
        binding.startTimePicker.setIs24HourView(true)
        // The picker starts at the current time of day.
        binding.startTimePicker.hour = LocalTime.now().hour
        binding.startTimePicker.minute = LocalTime.now().minute - 5
        binding.endTimePicker.setIs24HourView(true)

        // Keeps start at least five minutes before end. Example: with end at 10:30, picking 10:27
        // resets start to 10:25; with end at 10:03, picking 10:00 resets start to 09:58.
        binding.startTimePicker.setOnTimeChangedListener { timePicker, hour, minute ->
            if (hour > binding.endTimePicker.hour || (hour == binding.endTimePicker.hour && minute >= binding.endTimePicker.minute - 4)) {
                val start = LocalTime.of(binding.endTimePicker.hour, binding.endTimePicker.minute).minusMinutes(5)
                timePicker.hour = start.hour
                timePicker.minute = start.minute
            }
        }

        // When the selected day is today and the chosen end is at or after the current minute, the
        // end is put back to the current time. After that the start picker is moved down so it
        // stays below the end.
        binding.endTimePicker.setOnTimeChangedListener { timePicker, hour, minute ->
            if (selectedDate == today && (hour > LocalTime.now().hour || (hour == LocalTime.now().hour && minute >= LocalTime.now().minute))) {
                timePicker.hour = LocalTime.now().hour
                timePicker.minute = LocalTime.now().minute
            }
            //Set startTimePicker is always less then endTimePicker
            if (hour < binding.startTimePicker.hour) {
                binding.startTimePicker.hour = hour
            } else if (hour == binding.startTimePicker.hour && binding.startTimePicker.minute >= minute - 5) {
                    binding.startTimePicker.minute = binding.endTimePicker.minute - 4
                    if (binding.startTimePicker.minute == 0 && minute <= 5) {
                        binding.startTimePicker.hour = hour - 1
                    }
            }
        }

        //Add action button
        binding.addHour.setOnClickListener {
            // The add button acts only when a day is selected or range mode is on. Otherwise
            // nothing is saved and no toast appears.
            if (selectedDate != null || selectableMode) {
                addHourButtonAction()
                toastInfo(context.getString(R.string.title_correctAddedData))
            }
        }

        //Special hours Adapter
        binding.selectedHoursRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
        // The third argument `true` is reverseLayout, so the horizontal list fills from the right.
        binding.selectedHoursRecyclerView.adapter = adapter
        // Delete and tap events from list rows arrive at `didTapDeleteButton` and `didTapView`.
        adapter.listener = this

        binding.mounthContainer.leftImageView.setOnClickListener {
            currentMonth = currentMonth.minusMonths(1)
            calendarView.scrollToMonth(currentMonth)
        }

        binding.mounthContainer.rightImageView.setOnClickListener {
            currentMonth = currentMonth.plusMonths(1)
            calendarView.scrollToMonth(currentMonth)
        }

        // Fires when a month is scrolled into view, by a swipe or by `scrollToMonth`. It keeps
        // `currentMonth` and the title in step with what is shown.
        calendarView.monthScrollListener = {
            val month = getMonthTitle(it.yearMonth.monthValue)
            currentMonth = it.yearMonth
            binding.mounthContainer.mounthText.text = month + " " + it.yearMonth.year
        }

        // Styles each cell from the shared fields. First the color is set by position: days of the
        // shown month are white, and spill-over days are gray with no background. After that the
        // mode decides the marks. The text is set again at the end.
        calendarView.dayBinder = object : MonthDayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)

            @SuppressLint("SetTextI18n")
            override fun bind(container: DayViewContainer, data: CalendarDay) {
                container.textView.text = data.date.dayOfMonth.toString()
                container.day = data
                val textView = container.textView
                when (data.position) {
                    DayPosition.MonthDate -> textView.setTextColor(Color.WHITE)
                    else -> {
                        textView.setTextColor(Color.GRAY)
                        textView.background = null
                    }
                }

                // In range mode the first matching case wins. An endpoint or a day equal to both
                // endpoints gets blue, a day strictly between them gets the detail color, and a
                // future day is grayed.
                if (selectableMode) {
                    when (data.position) {
                        DayPosition.MonthDate -> {
                            textView.text = data.date.dayOfMonth.toString()
                            textView.setTextColor(Color.WHITE)
                            if (data.date == startDate && data.date == endDate) {
                                textView.setBackgroundResource(R.drawable.rect_radius5_blue)
                            } else if (data.date == startDate && endDate == null) {
                                textView.setBackgroundResource(R.drawable.rect_radius5_blue)
                            } else if (data.date == startDate) {
                                textView.setBackgroundResource(R.drawable.rect_radius5_blue)
                            } else if (startDate != null && endDate != null && data.date > startDate!! && data.date < endDate!!) {
                                textView.setBackgroundResource(R.drawable.rect_radius5_detail)
                            } else if (startDate != null && endDate != null && data.date < startDate!! && data.date > endDate!!) {
                                textView.setBackgroundResource(R.drawable.rect_radius5_detail)
                            } else if (data.date == endDate) {
                                textView.setBackgroundResource(R.drawable.rect_radius5_blue)
                            } else if (data.date.isAfter(today)) {
                                textView.setTextColor(Color.GRAY)
                                textView.background = null
                            } else {
                                //Mark days that already have saved hours
                                if (!selectableModeDates.contains(data.date)) {
                                    textView.background = null
                                    for (selectedDay in selectedDates) {
                                        if (selectedDay.startDate.toLocalDate() == data.date)
                                            textView.setBackgroundResource(R.drawable.rect_radius5_black3e)
                                    }
                                }
                            }
                        }
                        // Days spilling in from the previous month or over into the next one get
                        // only endpoint and in-between marks, drawn over the gray set above.
                        DayPosition.InDate -> {
                            when {
                                data.date == startDate -> textView.setBackgroundResource(R.drawable.rect_radius5_blue)
                                startDate != null && endDate != null && data.date > startDate!! && data.date < endDate!! -> textView.setBackgroundResource(R.drawable.rect_radius5_detail)
                                data.date == endDate -> textView.setBackgroundResource(R.drawable.rect_radius5_blue)
                            }
                        }
                        DayPosition.OutDate -> {
                            when {
                                data.date == startDate -> textView.setBackgroundResource(R.drawable.rect_radius5_blue)
                                startDate != null && endDate != null && data.date > startDate!! && data.date < endDate!! -> textView.setBackgroundResource(R.drawable.rect_radius5_detail)
                                data.date == endDate -> textView.setBackgroundResource(R.drawable.rect_radius5_blue)
                            }
                        }
                        else -> textView.setTextColor(Color.GRAY)
                    }
                } else {
                    // Normal mode: only the selected day inside the shown month is inverted, black
                    // on white. Future days are grayed, and past days show the dark mark when a
                    // slot starts on them.
                    if (data.date == selectedDate && data.position == DayPosition.MonthDate) {
                        textView.setTextColor(Color.BLACK)
                        textView.setBackgroundResource(R.drawable.rect_radius5_white)
                    } else if (data.date.isAfter(today)) {
                        textView.setTextColor(Color.GRAY)
                        textView.background = null
                    } else {
                        textView.background = null
                        for (selectedDay in selectedDates) {
                            if (selectedDay.startDate.toLocalDate() == data.date)
                                textView.setBackgroundResource(R.drawable.rect_radius5_black3e)
                        }
                    }
                }
                //Set date to display
                textView.text = data.date.dayOfMonth.toString()

            }

        }
        calendarView.setup(firstMonth, lastMonth, daysOfWeek.first())
        calendarView.scrollToMonth(currentMonth)
    }

    /**
     * Adds up the absolute minutes of every saved slot. Example: 10:00–10:45 and 12:00–12:15 give
     * 45 + 15 = 60. With an empty list it gives 0.
     */
    fun countedDuration(): Long {
        var result: Long = 0
        for (date in selectedDates) {
            result += abs(ChronoUnit.MINUTES.between(date.startDate, date.endDate))
        }
        return result
    }

    /**
     * Merges a new slot into each saved slot it overlaps or touches, since both bounds are
     * inclusive, by widening that slot to span both. If none overlaps, the slot is added. Example:
     * with 10:00–11:00 saved, adding 11:00–11:30 gives 10:00–11:30, and adding 12:00–12:30 adds a
     * second slot.
     */
    private fun updateCompleteDates(date: TimelapseDates) {
        var checkUpdate = false
        for (element in selectedDates.withIndex()) {
            if ((date.startDate <= element.value.endDate) && (date.endDate >= element.value.startDate)) {
                selectedDates[element.index] = TimelapseDates(
                    if (element.value.startDate > date.startDate) date.startDate else element.value.startDate,
                    if (element.value.endDate > date.endDate) element.value.endDate else date.endDate
                )
                checkUpdate = true
            }
        }
        if (!checkUpdate) {
            selectedDates.add(date)
        }
    }

    /**
     * Adds every day from startDate to endDate, both included. Without endDate only startDate is
     * added, and without startDate nothing. If endDate is before startDate, nothing is added.
     */
    private fun addDatesRange() {
        var date = startDate ?: return
        while (true) {
            if (date.isAfter(endDate ?: startDate)) {
                break
            }
            selectableModeDates.add(date)
            date = date.plusDays(1)
        }
    }

    /**
     * Has three paths: replace the slot being edited, save a slot on every day of the picked
     * range, or save one slot on the selected day. Each new slot goes through
     * `updateCompleteDates` to be merged.
     */
    private fun addHourButtonAction() {
        if (editTimeDate != null) {
            val index = selectedDates.indexOf(editTimeDate)
            selectedDates.removeAt(index)
            // Keeps the edited slot's days and takes only the new hour and minute from the
            // pickers.
            val newDate = TimelapseDates(editTimeDate!!.startDate.toLocalDate()
                .atTime(binding.startTimePicker.hour, binding.startTimePicker.minute),
                editTimeDate!!.endDate.toLocalDate().
                atTime(binding.endTimePicker.hour, binding.endTimePicker.minute))
            updateCompleteDates(newDate)
            editTimeDate = null
        } else if (selectableMode) {
            //Add days range
            addDatesRange()
            for (date in selectableModeDates) {
                updateCompleteDates(
                    TimelapseDates(date.atTime(binding.startTimePicker.hour, binding.startTimePicker.minute),
                    date.atTime(binding.endTimePicker.hour, binding.endTimePicker.minute))
                )
            }
            // Range mode is always on in this path, so this turns it off once the range is saved.
            selectableMode = !selectableMode
        } else if (!selectableMode){
            //Add time slot for the selected date
            updateCompleteDates(
                TimelapseDates(selectedDate!!.atTime(binding.startTimePicker.hour, binding.startTimePicker.minute),
                selectedDate!!.atTime(binding.endTimePicker.hour, binding.endTimePicker.minute))
            )
        }
        // When `isDefault` is false, a copy of each saved slot is made on the same days with the
        // current picker times. These copies are then merged in, so every day ends up covering
        // those times too.
        if (!isDefault) {
            val dateList = mutableListOf<TimelapseDates>()
            for (date in selectedDates) {
                val start = date.startDate.toLocalDate().atTime(LocalTime.of(binding.startTimePicker.hour, binding.startTimePicker.minute))
                val end = date.endDate.toLocalDate().atTime(LocalTime.of(binding.endTimePicker.hour, binding.endTimePicker.minute))
                dateList.add(TimelapseDates(start, end))
            }
            for (date in dateList) {
                updateCompleteDates(date)
            }
        }
        // The list and the day marks both read `selectedDates`, so both are refreshed after it
        // changes.
        updateSelectedHours()
        calendarView.notifyCalendarChanged()
    }

    /**
     * Shows in the list only the slots that start on `selectedDate`. When no day is selected, the
     * list is empty.
     */
    private fun updateSelectedHours() {
        val dateToDisplay = ArrayList<TimelapseDates>()
        for (date in selectedDates) {
            if (selectedDate == date.startDate.toLocalDate()) {
                dateToDisplay.add(date)
            }
        }
        adapter.selectedTime = dateToDisplay
        adapter.notifyDataSetChanged()
    }

    /**
     * Removes the slot by equality, ends its editing, then refreshes both the list and the
     * calendar marks.
     */
    override fun didTapDeleteButton(date: TimelapseDates) {
        selectedDates.remove(date)
        if (editTimeDate == date) editTimeDate = null
        updateSelectedHours()
        calendarView.notifyCalendarChanged()
        adapter.notifyDataSetChanged()
    }

    /**
     * Loads the tapped slot's times into the pickers so the next press of the add button replaces
     * it. A null clears editing and leaves the pickers as they are.
     */
    override fun didTapView(date: TimelapseDates?) {
        editTimeDate = date
        if (date != null) {
            binding.startTimePicker.hour = date.startDate.hour
            binding.startTimePicker.minute = date.startDate.minute
            binding.endTimePicker.hour = date.endDate.hour
            binding.endTimePicker.minute = date.endDate.minute
        }
    }

    private fun toastInfo(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Maps a month number from 1 to 12 to its localized name string. Any other number gives an
     * empty title.
     */
    private fun getMonthTitle(id: Int): String {
        return when(id) {
            1 -> context.getString(R.string.calendar_january)
            2 -> context.getString(R.string.calendar_february)
            3 -> context.getString(R.string.calendar_march)
            4 -> context.getString(R.string.calendar_april)
            5 -> context.getString(R.string.calendar_may)
            6 -> context.getString(R.string.calendar_june)
            7 -> context.getString(R.string.calendar_july)
            8 -> context.getString(R.string.calendar_august)
            9 -> context.getString(R.string.calendar_september)
            10 -> context.getString(R.string.calendar_october)
            11 -> context.getString(R.string.calendar_november)
            12 -> context.getString(R.string.calendar_december)
            else -> ""
        }
    }

    /**
     * Holds one day cell. `day` is set on every bind before the cell can be clicked, and its click
     * handlers read and write the view's shared selection state.
     */
    inner class DayViewContainer(view: View): ViewContainer(view) {
        val textView = CalendarDayLayoutBinding.bind(view).calendarDayText
        lateinit var day: CalendarDay
        var deleteAction = false

        /**
         * The first tap on a day of the shown month sets the start. Each later tap moves the end,
         * until the range is reset.
         */
        private fun selectableModeDate() {
            if (day.position == DayPosition.MonthDate) {
                if (startDate != null)
                    endDate = day.date
                else
                    startDate = day.date
            }
        }

        /**
         * Tapping the selected day again clears the selection. Otherwise the new day becomes
         * selected, and both the new and the old date are redrawn so only one cell shows as
         * selected.
         */
        private fun changeSelectedDate() {
            if (day.position == DayPosition.MonthDate) {
                val currentlySelected = selectedDate
                if (currentlySelected == day.date) {
                    selectedDate = null
                    calendarView.notifyDateChanged(currentlySelected)
                } else {
                    selectedDate = day.date
                    calendarView.notifyDateChanged(day.date)
                    if (currentlySelected != null) {
                        calendarView.notifyDateChanged(currentlySelected)
                    }
                }
            }
        }

        init {
            view.setOnClickListener {
                // Future days do nothing on click. Tapping today clamps the end picker to the
                // current time.
                if (!day.date.isAfter(today)) {
                    if (day.date == today) {
                        binding.endTimePicker.hour = LocalTime.now().hour
                        binding.endTimePicker.minute = LocalTime.now().minute
                    }
                    if (selectableMode) {
                        // A tap in range mode throws away any list built earlier; the list is
                        // rebuilt from the endpoints when the add button is pressed.
                        selectableModeDates.clear()
                        if (day.position == DayPosition.MonthDate) {
                            selectableModeDate()
                            calendarView.notifyCalendarChanged()
                        }
                    } else if (!selectableMode) {
                        changeSelectedDate()
                        updateSelectedHours()
                    }
                }
            }

            // A long click on a day with saved slots asks to confirm the deletion of each slot
            // starting that day. fragmentManager must be set by then.
            view.setOnLongClickListener {
                // Reset on every long click, so the mode switch below is skipped only when this
                // day has slots to delete.
                deleteAction = false
                //Delete date if selected long click action
                for (element in selectedDates) {
                    if (day.date == element.startDate.toLocalDate()) {
                        deleteAction = true
                        val dialog = ConfirmDialogFragment()
                        dialog.title = context.getString(R.string.dialog_title_sureToDeleteIt)
                        dialog.name = (
                            element.startDate.dayOfMonth.toString() + " "
                                    + element.startDate.month.name.lowercase() + " "
                                    + element.startDate.year
                        )
                        dialog.image = android.R.drawable.ic_menu_my_calendar
                        // Runs when the user confirms. It removes that one slot, ends its editing
                        // if it was being edited, and redraws the calendar.
                        dialog.handler = {
                            selectedDates.remove(element)
                            if (editTimeDate == element) editTimeDate = null
                            calendarView.notifyCalendarChanged()
                        }
                        dialog.show(fragmentManager!!, null)
                    }
                }
                //Change to selectableMode if selected long click action
                if (!day.date.isAfter(today) && !deleteAction) {
                    // With no slots on this day, a long click toggles range mode and clears both
                    // endpoints. It then sets this day as the new start, so entering range mode
                    // also picks the first endpoint.
                    selectedDate = null
                    selectableMode = !selectableMode
                    startDate = null
                    endDate = null
                    updateSelectedHours()
                    selectableModeDate()
                    calendarView.notifyCalendarChanged()
                }
                // Returning true consumes the long click, so the normal click handler does not run
                // as well.
                true
            }
        }
    }
}
