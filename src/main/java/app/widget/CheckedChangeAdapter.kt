@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.widget

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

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
                val checkedListener = chip.onCheckedChangeListenerInternal
                if (checkedListener != null) {
                    // The chip group's listener selects or deselects the chip: deselection respects
                    // the group's selectionRequired rule, and notification happens only when the
                    // selection actually changed.
                    checkedListener.onCheckedChanged(chip, boolean)
                }
                // The chip's own listener is called after the group is updated, whether or not the
                // group changed.
                chip.onCheckedChangeListener?.onCheckedChanged(newObject, boolean)
            }
        }
    }
}
