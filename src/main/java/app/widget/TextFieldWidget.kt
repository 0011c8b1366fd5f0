/*
 * Binds a form field to a TextField. init installs an input filter and a text watcher, both given
 * this widget, and the form callbacks map errors, warnings and info onto the field's error,
 * assistive and hint text. setValue clears suppressListener only while it writes the text, then
 * passes the new text length on to the input view.
 */
package app.widget

import android.app.Activity
import android.text.InputFilter
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.photo.FlagPairs
import app.platform.compat.EditTextIntSetter
import app.platform.compat.ViewActionFunction
import com.lanviren.taxi.design.customviews.TextField
import java.util.function.Consumer
import java.util.regex.Pattern
import ui.contract.FormView

open class TextFieldWidget : ViewWidget, FormView {

    /**
     * After init it stays true except during setValue's text assignment. The view-only constructor
     * never runs init, so there it starts false.
     */
    var suppressListener = false
    var validationListener: Consumer<String?>? = null
    var messagePattern: Pattern? = null

    constructor(activity: Activity, layoutId: Int) : super(activity, layoutId){
        init()

    }
    constructor(parent: View, layoutID: Int) : super(parent, layoutID){
        init()
    }
    /**
     * Skips init, so no filter or watcher is installed.
     */
    constructor(view: View) : super(view)

    private fun init(){
        suppressListener = true
        val accumulativeSessionId = PatternInputFilter(this, 2)
        val title = TextChangeWatcher(this, 1)
        (view as TextField).let {
            // Replaces any filters set earlier with the single pattern filter.
            it.filters = arrayOf<InputFilter>(
                accumulativeSessionId
            )

            it.inputView.perform(ViewActionFunction(0, it, title))
        }
    }

    override fun observeErrors(consumer: Consumer<Any?>?) {
        @Suppress("UNCHECKED_CAST")
        validationListener = consumer as Consumer<String?>?
    }

    final override fun observeState(consumer: Consumer<Any?>?) {
        (view as TextField).setOnFocusChangeListener(FocusChangeAdapter(consumer, 2))
    }

    fun applyInputType(n: Int?) {
        if (n != null) {
            val target = view as TextField
            target.setInputType(FlagPairs.toInputType(n))
            // Bit 512 of the flags also masks the text; for example, 512 or 513 shows the entry as
            // dots.
            if (0 != (n and 512)) {
                target.setTransformationMethod(PasswordTransformationMethod.getInstance())
            }
        }
    }

    final override fun showError(text: String?) {
        (view as TextField).errorText = text
    }

    final override fun showWarning(text: String?) {
        (view as TextField).assistiveText = text
    }

    final override fun clearMessages() {
        (view as TextField).requestFocus()
    }

    final override fun showInfo(text: String?) {
        (view as TextField).hint = text
    }

    final override fun showTitle(pattern: String?) {
        // A null pattern clears it, and an invalid one throws PatternSyntaxException.
        messagePattern = pattern?.let { Pattern.compile(it) }
    }

    override fun setValue(value: Any?) {
        val textField = view as TextField
        suppressListener = false
        textField.text = value as String?
        suppressListener = true
        textField.let {
            // Null text counts as length 0.
            val length = it.text?.length ?: 0
            it.inputView.perform(EditTextIntSetter(length, 2))
        }
    }

    /** The field's text is its value. */
    override fun updateText(text: String?) = setValue(text)
}
