package app.widget

import android.app.Activity
import android.view.View
import android.widget.TextView
import ui.contract.ValueView

/**
 * A field of a screen that shows one text: the value it is given is that text. Subclasses whose
 * text sits in a child view override [setText2].
 */
open class FieldView : ViewField, ValueView {

    constructor(view: View) : super(view)
    constructor(activity: Activity, id: Int) : super(activity, id)
    constructor(parent: View, id: Int) : super(parent, id)

    override fun setValue(value: Any?) {
        setText2(value as String?)
    }

    /**
     * Shows the text when the field's view is a TextView; other views are left as they are.
     */
    open fun setText2(text: String?) {
        val current = view
        if (current is TextView) {
            current.text = text
        }
    }
}
