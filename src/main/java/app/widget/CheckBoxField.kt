/*
 * Forwards user toggles of a compound button, found by id, to a single consumer as a Boolean.
 * setValue changes the checked state without forwarding it.
 */
package app.widget

import android.app.Activity
import android.widget.CompoundButton
import java.util.function.Consumer
import ui.contract.ConsumerDisplay

class CheckBoxField(activity: Activity, id: Int) : ViewField(activity, id), ConsumerDisplay {
    var listener: Consumer<Any>? = null
    /**
     * While this is true, change events reach the listener; setValue turns it off only around its
     * own setChecked call.
     */
    var ignoreChange: Boolean = true
    init {
        (view as CompoundButton).setOnCheckedChangeListener { button: CompoundButton, checked: Boolean ->
            listener?.let {
                if (ignoreChange) {
                    it.accept(checked)
                }
            }
        }
    }

    override fun observe(consumer: Consumer<Any>?) {
        listener = consumer
    }

    override fun setValue(value: Any?) {
        // The listener is muted while the value is set from code.
        val checked = value as Boolean?
        ignoreChange = false
        (view as CompoundButton).setChecked(checked!!)
        ignoreChange = true
    }
}
