/*
 * Shows string values in a TextView. setValue and updateText both go through showText, so a
 * subclass overrides that one method to change how text is displayed.
 */
package app.widget

import android.app.Activity
import android.view.View
import android.widget.TextView
import ui.contract.ValueView

open class TextViewWidget : ViewWidget, ValueView {

    constructor(activity: Activity, layoutID: Int) : super(activity, layoutID)
    constructor(parent: View, layoutID: Int) : super(parent, layoutID)
    constructor(parent: View, layoutID: Int, flags: Int) : super(parent, layoutID)
    constructor(view: TextView) : super(view)

    override fun setValue(value: Any?) {
        showText(value as String?)
    }

    override fun updateText(text: String?) {
        showText(text)
    }

    open fun showText(text: String?) {
        (view as TextView).text = text
    }
}
