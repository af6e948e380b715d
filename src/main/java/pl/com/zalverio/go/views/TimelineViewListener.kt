/*
 * Receives the date the timeline shows when the user lifts or cancels a drag.
 */
package pl.com.zalverio.go.views

import java.util.Date

interface TimelineViewListener {
    fun timelineDidChangeDate(date: Date)
}
