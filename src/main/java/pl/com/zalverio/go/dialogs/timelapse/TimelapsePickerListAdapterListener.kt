/*
 * Row callbacks for the timelapse date picker: deleting one date entry, or selecting one.
 */
package pl.com.zalverio.go.dialogs.timelapse

import pl.com.zalverio.go.models.responses.TimelapseDates

/**
 * didTapView receives null when no row is selected.
 */
interface TimelapsePickerListAdapterListener {
    fun didTapDeleteButton(date: TimelapseDates)
    fun didTapView(date: TimelapseDates?)
}
