/*
 * Lets the user choose a moment within the next 30 days on day, hour, minute and AM/PM wheels. On
 * construction the wheels are filled and set to the current time, and the hour wheel uses 24-hour
 * or 12-hour form from the system setting. Any wheel change reads all wheels again, turns them
 * into a millisecond time and passes it to the consumer given to observe. setValue goes the other
 * way: it splits a time into wheel indexes and posts a PickerStateUpdater to the view.
 */
package app.ui.picker

import com.lanviren.taxi.passenger.R
import android.app.Activity
import android.text.format.DateFormat
import android.view.View
import com.lanviren.taxi.android.view.WheelPicker
import ui.contract.ConsumerView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.function.Consumer
import app.widget.ViewWidget

internal class TimePickerDialog(activity: Activity) : ViewWidget(activity, R.layout.dialog_pickers),
    ConsumerView {
    val hourPicker: WheelPicker = view.findViewById(R.id.hours)!!
    val minutePicker: WheelPicker = view.findViewById(R.id.minutes)!!
    val dayPicker: WheelPicker = view.findViewById(R.id.days)!!
    val amPmPicker: WheelPicker = view.findViewById(R.id.amPm)!!
    private val is24Hour: Boolean = DateFormat.is24HourFormat(view.context)
    /**
     * One listener serves every wheel; it ignores which wheel changed and reads all of them again.
     */
    private val selectionListener = WheelPicker.OnItemSelectedListener { _, _, _ -> publishSelectedTime() }
    /**
     * Starts as an empty range and is replaced in init.
     */
    var dayRange: DayRangeList = DayRangeList(view.context, 0, 0)
    private lateinit var amPmItems: List<TitledIndex>
    var rangeStartMillis: Long = 0
    var rangeEndMillis: Long = 0
    /**
     * A step of 5 gives 12 minute entries, and a wheel index times the step gives the minute. The
     * step must be positive, and after a change populateMinutes must run again.
     */
    var minuteStep: Int = 5
    private var valueConsumer: Consumer<Any?>? = null

    override fun observe(consumer: Consumer<Any?>?) {
        this.valueConsumer = consumer
    }

    override fun setValue(value: Any?) {
        setSelectedTime(value as Long?)
    }

    /**
     * Tells the observer the time that the wheels show: the chosen day at the chosen hour and
     * minute, to the whole minute.
     */
    private fun publishSelectedTime() {
        val consumer = valueConsumer ?: return
        // Returns without publishing when the day index is outside the range size.
        val day = dayRange.getOrNull(dayPicker.value) ?: return
        val cal = Calendar.getInstance()
        cal.timeInMillis = day.timestamp
        if (is24Hour) {
            cal.set(Calendar.HOUR_OF_DAY, hourPicker.value)
        } else {
            // Calendar.HOUR runs 0 to 11, so index 0 (shown as 12) with PM gives noon.
            cal.set(Calendar.HOUR, hourPicker.value)
            cal.set(Calendar.AM_PM, if (amPmPicker.value == 0) Calendar.AM else Calendar.PM)
        }
        // Index 7 with a step of 5 gives minute 35.
        cal.set(Calendar.MINUTE, minutePicker.value * minuteStep)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        consumer.accept(cal.timeInMillis)
    }

    fun setSelectedTime(time: Long?) {
        if (time == null) return

        val cal = Calendar.getInstance()

        cal.timeInMillis = time
        val hourField = if (is24Hour) Calendar.HOUR_OF_DAY else Calendar.HOUR
        val hour = cal.get(hourField)
        val amPmIndex = if (is24Hour) null else cal.get(Calendar.AM_PM)
        // Rounds down to the step: minute 37 with a step of 5 gives index 7, which is minute 35.
        val minute = cal.get(Calendar.MINUTE) / minuteStep
        val dayOffset: Int
        // dayRange.calendar holds the range start, so this counts days from the start day.
        if (cal.get(Calendar.YEAR) == dayRange.calendar.get(Calendar.YEAR)) {
            dayOffset = cal.get(Calendar.DAY_OF_YEAR) - dayRange.calendar.get(Calendar.DAY_OF_YEAR)
        } else {
            // Across a year end, the offset is the target's day of year plus the days left in the
            // start's year: a start on day 364 of a 365-day year and a target on day 2 give 2 + 1
            // = 3.
            dayOffset = (cal.get(Calendar.DAY_OF_YEAR)) + (dayRange.calendar.getActualMaximum(Calendar.DAY_OF_YEAR) - dayRange.calendar.get(Calendar.DAY_OF_YEAR))
        }

        // Posting to the view defers the wheel moves to the view's message queue.
        view.post(PickerStateUpdater(this, hour, amPmIndex, minute, dayOffset))
    }

    fun  populateMinutes() {
        val cal = Calendar.getInstance()
        // Integer division: a step of 7 gives 8 entries, the last at minute 49.
        val count = 60 / minuteStep
        val list = ArrayList<WheelItem>(count)
        for (i in 0 until count) {
            val value = i * minuteStep
            list.add(WheelItem(value))
        }
        minutePicker.setData(list)
        minutePicker.selectItem(cal.get(Calendar.MINUTE) / minuteStep, false)
    }

    init {
        val cal = Calendar.getInstance()
        if (is24Hour) {
            val list = ArrayList<WheelItem>(24)
            for (h in 0 until 24) list.add(WheelItem(h))
            hourPicker.setData(list)
            hourPicker.selectItem(cal.get(Calendar.HOUR_OF_DAY), false)
            amPmPicker.setVisibility(View.GONE)
        } else {
            val list = ArrayList<WheelItem>(12)
            for (h in 0 until 12) {
                // Index h matches Calendar.HOUR, and only index 0 is shown as 12.
                val displayHour = if (h == 0) 12 else h
                list.add(WheelItem(displayHour))
            }
            hourPicker.setData(list)
            hourPicker.selectItem(cal.get(Calendar.HOUR), false)

            // The AM and PM labels come from formatting calendars set to each half of the day in
            // the default locale.
            val format = SimpleDateFormat("a")
            val amCal = Calendar.getInstance()
            amCal.set(Calendar.AM_PM, Calendar.AM)
            val amLabel = format.format(amCal.time)
            val pmCal = Calendar.getInstance()
            pmCal.set(Calendar.AM_PM, Calendar.PM)
            val pmLabel = format.format(pmCal.time)

            amPmItems = listOf(TitledIndex(amLabel, 0), TitledIndex(pmLabel, 1))
            amPmPicker.setData(amPmItems)
            amPmPicker.selectItem(if (cal.get(Calendar.AM_PM) == Calendar.AM) 0 else 1, false)
            amPmPicker.setOnItemSelectedListener(selectionListener)
            amPmPicker.setVisibility(View.VISIBLE)
        }
        populateMinutes()

        rangeStartMillis = System.currentTimeMillis()
        // The end is 30 days after the calendar read at the top of init, while the start is read a
        // moment later.
        cal.add(Calendar.DAY_OF_YEAR, 30)
        rangeEndMillis = cal.timeInMillis
        dayRange = DayRangeList(view.context, rangeStartMillis, rangeEndMillis)
        dayPicker.setData(dayRange)

        // These listeners are attached after the initial selections above, so those selections
        // cannot reach publishSelectedTime through them.
        hourPicker.setOnItemSelectedListener(selectionListener)
        minutePicker.setOnItemSelectedListener(selectionListener)
        dayPicker.setOnItemSelectedListener(selectionListener)
    }
}
