package app.textfield

import android.widget.EditText

/**
 * Selects start to end in an EditText; equal bounds place the cursor.
 */
class SelectionSetter(private val start: Int, private val end: Int) : (EditText) -> Unit {
    override fun invoke(text: EditText) {
        text.setSelection(start, end)
    }
}
