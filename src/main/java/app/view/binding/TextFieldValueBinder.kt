package app.view.binding

import android.view.View
import app.widget.TextFieldWidget
import com.lanviren.taxi.design.customviews.TextField

/**
 * Text field binder that keeps the cursor sensible when the text is replaced from code.
 */
class TextFieldValueBinder(view: View, id: Int) : TextFieldWidget(view, id) {
    override fun setValue(value: Any?) {
        val valueString = value as String?
        val textField = view as TextField
        // Skipping equal text avoids resetting the cursor while the user types.
        if (textField.text != valueString) {
            // Cursor moves forward by the growth in length: old "12" with cursor 2, new "1234"
            // gives 4; a shorter text adds 0.
            val selectionEnd = textField.selectionEnd + ((valueString?.length ?: 0).let { newLength ->
                (textField.text?.length ?: 0)
                    .let { oldLength -> if (newLength > oldLength) newLength - oldLength else 0 }
            })
            super.setValue(value)
            val newLength = valueString?.length ?: 0
            // Clamped to the new length, e.g. cursor 5 on new text of length 3 goes to 3.
            textField.setCursorToPos(if (selectionEnd <= newLength) selectionEnd else newLength)
        }
    }
}
