package app.presentation3

import android.app.Activity
import android.widget.TextView
import app.widget.ViewField
import ui.contract.ValueHolder

class TextRowView(activity: Activity) : ViewField(activity, 2131362882),
    ValueHolder {
    val textView: TextView = view.findViewById(2131362883)!!

    /**
     * The value must be a String or null; any other type throws ClassCastException.
     */
    override fun setValue(value: Any?) {
        this.textView.text = value as String?
    }

    /** A shown text is the inner text view's (the row itself is its frame). */
    override fun updateText(text: String?) = setValue(text)

    /** Its presenter's setVisible comes here (ViewPresenter's visible property, ViewUpdater 3): the text shows or hides. */
    override fun setEnabled(enabled: Boolean) = setVisible(enabled)
}
