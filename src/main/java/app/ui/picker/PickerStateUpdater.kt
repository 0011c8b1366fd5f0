/*
 * Moves a TimePickerDialog's hour, optional AM/PM, minute and day wheels to the given indexes,
 * passing true to each; any nonzero AM/PM index selects the second entry.
 */
package app.ui.picker

internal class PickerStateUpdater(
    private val owner: TimePickerDialog,
    private val hourIndex: Int,
    private val amPmIndex: Int?,
    private val minuteIndex: Int,
    private val dayIndex: Int
) : Runnable {

    override fun run() {
        owner.hourPicker.selectItem(hourIndex, true)
        if (amPmIndex != null) {
            owner.amPmPicker.selectItem(if (amPmIndex == 0) 0 else 1, true)
        }
        owner.minutePicker.selectItem(minuteIndex, true)
        owner.dayPicker.selectItem(dayIndex, true)
    }
}
