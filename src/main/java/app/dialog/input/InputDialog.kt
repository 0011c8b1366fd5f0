/*
 * An ActionDialog built with the short constructor, so it is in mode 0, whose content is a single
 * inflated TextField. init wraps the field in a TextFieldWidget with its listener suppressed, adds
 * a pattern filter and feeds input updates to a change watcher. clear keeps the soft keyboard
 * visible and focuses the field.
 */
package app.dialog.input

import com.lanviren.taxi.design.R
import android.content.Context
import android.text.InputFilter
import android.view.WindowManager
import app.presentation3.InflaterProvider
import app.presentation3.OptionSelectedListener
import app.platform.compat.ViewActionFunction
import com.lanviren.taxi.design.customviews.TextField
import app.widget.PatternInputFilter
import app.widget.TextChangeWatcher
import app.widget.TextFieldWidget

class InputDialog(context: Context, manager: InflaterProvider, listener: OptionSelectedListener) : ActionDialog(context, manager, listener) {

    /**
     * Declared above init, so it is already inflated when init calls setContentView with it.
     */
    val textField: TextField = manager.getLayoutInflater().inflate(R.layout.dialog_input_text, null) as TextField
    val widget: TextFieldWidget

    /** The text typed into the field so far, as its change consumer hands it over. */
    var inputText: String? = null

    override fun clear() {
        super.clear()
        // Applied after the base clear, so the field has focus and the keyboard shows.
        getWindow()?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        textField.requestFocus()
    }

    init {
        setContentView(textField)
        val fieldWidget = TextFieldWidget(textField)
        fieldWidget.suppressListener = true
        val filter = PatternInputFilter(fieldWidget, 2)
        val textChangeListener = TextChangeWatcher(fieldWidget, 1)
        textField.filters = arrayOf<InputFilter>(filter)
        textField.inputUpdates.addCallback(ViewActionFunction(0, textField, textChangeListener))
        widget = fieldWidget
    }
}
