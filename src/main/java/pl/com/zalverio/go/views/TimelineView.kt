/*
 * Draws a scrollable hour ruler whose left edge marks the current date, and turns horizontal drags
 * into time shifts. Drags move date and redraw. The listener hears the final date only on release
 * or cancel. updateDate is ignored while a drag is in progress, so outside updates do not fight
 * the finger.
 */
package pl.com.zalverio.go.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.Calendar
import java.util.Date
import kotlin.math.ceil
import pl.com.zalverio.go.R
import pl.com.zalverio.go.extensions.getPx

class TimelineView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var hoursOnScreen: Float = 4f
    private var hourSegments: Int = 6
    var listener: TimelineViewListener? = null

    private var date = Date()
    private val calendar = Calendar.getInstance()

    private var isBusy = false

    private var lastX = 0f

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return true
        }
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                isBusy = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isBusy = false
                listener?.timelineDidChangeDate(date)
            }
            MotionEvent.ACTION_MOVE -> {
                val delta = event.x - lastX
                lastX = event.x
                calendar.time = date
                val total = 60f * hoursOnScreen
                // Pixels per minute is width / total, so with width 1200 and four hours on screen
                // that is 5. A 10-pixel drag to the right is then 2 minutes and moves the date
                // back 120 seconds.
                calendar.add(Calendar.SECOND, -((delta / (width / total)) * 60f).toInt())
                date = calendar.time
                invalidate()
            }
        }
        return true
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        calendar.time = date
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        // Lines are placed in minutes relative to date, so date sits at x = 0. At 14:30 the 14:00
        // line (h = 2) lands at -30 minutes.
        val offsetMinutes = -calendar.get(Calendar.MINUTE).toFloat()
        val minuteWidth = width.toFloat() / (60f * hoursOnScreen)
        // Starts two hours before the left edge so that lines partly off screen still draw; with
        // four hours on screen this gives nine hour lines.
        val loops = ceil(2f + hoursOnScreen + 2f).toInt()
        val paint = Paint()
        paint.color = context.getColor(R.color.secondary_text)
        paint.strokeWidth = 1f
        paint.textSize = getPx(14).toFloat()
        for (h in 0..loops) {
            val offset = (-2 + h) * 60f + offsetMinutes
            canvas.drawLine(minuteWidth * offset, 0f, minuteWidth * offset, height.toFloat(), paint)
            val text = "${(hour - 2 + h + 24) % 24}:00"
            canvas.drawText(text, getPx(8) + minuteWidth * offset, (getPx(7) + (height / 4) * 3).toFloat(), paint)
            for (s in 1 until hourSegments) {
                val hourOffset = minuteWidth * offset + s * ((60f / hourSegments) * minuteWidth)
                canvas.drawLine(hourOffset, getPx(10).toFloat(), hourOffset, height.toFloat() / 2, paint)
            }
        }
    }

    fun updateDate(date: Date) {
        if (!isBusy) {
            this.date = date
            invalidate()
        }
    }
}
