package app.widget

import android.widget.CompoundButton
import checkable.CheckableSet
import com.google.android.material.chip.Chip
import selection.GroupCheckedListener

/**
 * status selects the listener kind: 0 for a CheckBoxField, any other value for a Chip.
 */
class CheckedChangeAdapter(val listener: Any?, val status: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(newObject: CompoundButton?, boolean: Boolean) {
        when (status) {
            0 -> {
                val checkBoxField = listener as CheckBoxField
                // The check box listener is notified only while ignoreChange is true.
                if (checkBoxField.ignoreChange) {
                    checkBoxField.listener?.accept(boolean)
                }
            }
            else -> {
                val chip = listener as Chip
                val checkedListener = chip.w
                if (checkedListener != null) {
                    val group = (checkedListener as GroupCheckedListener).group as CheckableSet
                    // Deselection respects the group's selectionRequired rule, and notification
                    // happens only when the selection actually changed.
                    val changed = if (boolean) group.select(chip) else group.deselect(chip, group.selectionRequired)
                    if (changed) {
                        group.notifyChanged()
                    }
                }
                // The chip's own listener is called after the group is updated, whether or not the
                // group changed.
                chip.v?.onCheckedChanged(newObject, boolean)
            }
        }
    }
}
