/*
 * Mode 0 sets a decimal number input type; any other mode installs a key listener accepting
 * digits, dot and comma.
 */
package app.textfield

import android.text.InputType
import android.text.method.DigitsKeyListener
import android.widget.EditText

class NumericInputSetter(private val mode: Int) : (EditText) -> Unit {
    override fun invoke(view: EditText) {
        // Only 0 is special: every other mode value takes the key-listener branch.
        when (mode) {
            0 -> view.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
            else -> view.keyListener = DigitsKeyListener.getInstance("0123456789.,")
        }
    }

    companion object {
        @JvmField
        val DECIMAL_INPUT_TYPE = NumericInputSetter(0)

        @JvmField
        val DECIMAL_DIGITS = NumericInputSetter(1)
    }
}
