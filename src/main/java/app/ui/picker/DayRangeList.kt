/*
 * Serves a read-only List of DayItem computed on demand from a start and end timestamp, without
 * storing any items. Each get moves one shared Calendar forward by the index in days, builds a
 * label and timestamp, then resets the Calendar to the range start. The size is the number of
 * whole days between start and end. contains and indexOf test an item's timestamp against the
 * range instead of comparing it with stored items. TimePickerDialog reads the public calendar to
 * learn the range start.
 */
package app.ui.picker

import com.lanviren.taxi.passenger.R
import android.content.Context
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar

internal class DayRangeList(private val context: Context, rangeStart: Long, rangeEnd: Long) : List<DayItem> {

    /**
     * Between get calls this holds the range start; callers that read it depend on get resetting
     * it.
     */
    public val calendar: Calendar = Calendar.getInstance()
    private val dateFormat = SimpleDateFormat("EEE dd MMM")

    private var rangeStart: Long = 0
    private var rangeEnd: Long = 0
    private var startOfDayMillis: Long = 0
    private var dayCount: Int = 0

    init {
        this.rangeStart = rangeStart
        this.rangeEnd = rangeEnd
        setRange(rangeStart, rangeEnd)
    }

    /**
     * Timestamps keep the time of day of the range start: with a start of Monday 10:00, index 2
     * gives Wednesday 10:00, labelled with R.string.now only if that day is today.
     */
    override fun get(index: Int): DayItem {
        val calendar: Calendar = this.calendar
        calendar.add(Calendar.DAY_OF_YEAR, index)
        val isToday = DateUtils.isToday(calendar.timeInMillis)
        val label = if (isToday) context.getString(R.string.now) else dateFormat.format(calendar.time)
        val item = DayItem(label, calendar.timeInMillis)
        calendar.timeInMillis = startOfDayMillis // revert change
        return item
    }

    override fun contains(element: DayItem): Boolean {
        return rangeStart <= element.timestamp && element.timestamp <= rangeEnd
    }

    override fun indexOf(element: DayItem): Int {
        // Uses whole elapsed days: a timestamp 3.5 days after the start gives index 3; timestamps
        // outside the range give -1.
        return if (contains(element)) ((element.timestamp - rangeStart) / DateUtils.DAY_IN_MILLIS).toInt() else -1
    }

    override fun isEmpty(): Boolean {
        return dayCount == 0
    }

    override fun listIterator(): ListIterator<DayItem> {
        return DayIterator(0, this)
    }

    /**
     * The new range runs from the fromIndex day to the toIndex day, so its size is toIndex minus
     * fromIndex.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<DayItem> {
        return DayRangeList(context, get(fromIndex).timestamp, get(toIndex).timestamp)
    }

    override fun lastIndexOf(element: DayItem): Int {
        // Each timestamp maps to a single index, so the last index equals the first.
        return indexOf(element)
    }

    override fun listIterator(index: Int): ListIterator<DayItem> {
        return DayIterator(index, this)
    }

    override fun iterator(): Iterator<DayItem> {
        return DayIterator(0, this)
    }

    override fun containsAll(elements: Collection<DayItem>): Boolean {
        for (item in elements) {
            if (!contains(item)) {
                return false
            }
        }
        return true
    }

    fun setRange(start: Long, end: Long) {
        this.rangeStart = start
        this.rangeEnd = end
        calendar.timeInMillis = start
        startOfDayMillis = calendar.timeInMillis
        // Whole days, truncated: an end 30.5 days after the start gives 30, an end less than one
        // day later gives 0 (an empty list), and an end before the start is held at 0.
        dayCount = (((end - start) / DateUtils.DAY_IN_MILLIS).toInt()).let { if (it < 0) 0 else it }
    }

    override val size: Int
        get() = dayCount
}
