/*
 * Binds a styled-text value to the activity's text view, and shows or hides the enclosing
 * container rather than the text view alone.
 */
package app.view.binding

import app.widget.ViewField
import app.text.SpannedTextBuilder
import richtext.StyledText
import ui.contract.ValueView
import com.lanviren.taxi.passenger.R
import android.app.Activity
import android.view.View
import android.widget.TextView

class TextValueRow(
    activity: Activity
) : ViewField(activity, R.id.text), ValueView {
    /**
     * Looked up at construction, so the activity's content must already hold it, or !! throws.
     */
    private val container: View = activity.findViewById(R.id.container)!!

    /**
     * A null value clears the text; any other value must be a StyledText, or the cast throws.
     */
    override fun setValue(value: Any?) {
        val textView = this.view as TextView
        textView.text = value?.let {
            textView.context.let { context ->
                SpannedTextBuilder.buildSpannedText(context, it as StyledText)
            }
        }
    }

    override fun setVisible(visible: Boolean) {
        container.visibility = (if (visible) View.VISIBLE else View.GONE)
    }
}
