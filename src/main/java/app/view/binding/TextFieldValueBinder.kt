package app.view.binding

import android.view.View
import android.widget.EditText
import app.widget.TextFieldWidget
import com.lanviren.taxi.design.customviews.TextField
import java.util.function.Consumer

/**
 * Text field binder that keeps the cursor sensible when the text is replaced from code.
 */
class TextFieldValueBinder(view: View, id: Int) : TextFieldWidget(view, id) {
    /** Receives the text the user types in the field (the item list's content binder sets it). */
    @JvmField
    var changeListener: Consumer<String>? = null

    init {
        // The typed text reaches changeListener the way a bound presenter's validationListener gets it.
        validationListener = Consumer { text -> changeListener?.accept(text ?: "") }
    }

    /** The field's label (the TextField's hint, shown as its label). */
    fun setLabel(label: String?) {
        (view as TextField).hint = label
    }

    /** The help text under the field (the TextField's assistive text); null clears it. */
    fun setHint(hint: String?) {
        (view as TextField).assistiveText = hint
    }

    /** Runs the action when the keyboard's action key is pressed in the field. */
    fun setAction(action: Runnable?) {
        (view as TextField).inputView.perform { input ->
            (input as EditText).setOnEditorActionListener { _, _, _ ->
                action?.run()
                action != null
            }
            null
        }
    }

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
