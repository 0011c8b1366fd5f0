package app.widget

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import ui.contract.WidgetControl

open class ViewField(@JvmField val view: View) : WidgetControl {
    constructor(activity: Activity, id: Int) : this(activity.findViewById<View>(id)!!)
    constructor(parent: View, id: Int) : this(parent.findViewById<View>(id)!!)
    override fun setEnabled(enabled: Boolean) {
        view.setEnabled(enabled)
    }

    override fun setVisible(visible: Boolean) {
        // Hidden views use GONE, so they take no layout space; a hidden field collapses instead of
        // leaving a gap.
        view.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    final override fun showHint(hint: String?) {
        view.setContentDescription(hint)
    }

    /** A text view shows the text; a toolbar shows it as its title (a title never set leaves its own). */
    override fun updateText(text: String?) {
        if (view is TextView) view.text = text
        else if (view is Toolbar && text != null) view.title = text
    }

}
