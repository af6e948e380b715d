package pl.com.zalverio.go.fragments.place.archive

import java.util.Calendar
import java.util.Date

/**
 * On equal times, dateB is returned.
 */
fun min(dateA: Date, dateB: Date): Date = if (dateA.time >= dateB.time) dateB else dateA

/**
 * On equal times, dateB is returned here too.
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
