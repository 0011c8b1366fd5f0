/*
 * Applies attribute values read from XML to an EditText. Each numeric value takes effect only when
 * positive, so the -1 fallbacks leave inputType, filters and maxLines unchanged. A non-null digits
 * string installs a key listener accepting only those characters. singleLine is applied on every
 * call.
 */
package app.textfield

import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.widget.EditText

class EditTextConfigurer(
    private val inputType: Int,
    private val digits: String?,
    private val maxLength: Int,
    private val maxLines: Int,
    private val singleLine: Boolean
) : (EditText) -> Unit {

    override fun invoke(editText: EditText) {
        if (inputType > 0) {
            editText.inputType = inputType
        }
        if (digits != null) {
            editText.keyListener = DigitsKeyListener.getInstance(digits)
        }
        // This replaces every filter
        // already on the field.
        if (maxLength > 0) {
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
        if (maxLines > 0) {
            editText.setMaxLines(maxLines)
        }
        editText.setSingleLine(singleLine)
    }
}
