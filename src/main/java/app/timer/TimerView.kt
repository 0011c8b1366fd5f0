package app.timer

import android.widget.TextView

/**
 * A view that shows a running time.
 */
interface TimerView {
    val timeLabel: TextView
}
