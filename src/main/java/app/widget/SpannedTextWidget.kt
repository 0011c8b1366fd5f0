/*
 * Shows a styled text value in a TextView by converting it to spanned text with the view's
 * context; a null value clears the text.
 */
package app.widget

import android.app.Activity
import android.widget.TextView
import app.text.SpannedTextBuilder
import richtext.StyledText
import ui.contract.StyledTextView

class SpannedTextWidget(activity: Activity, layoutId: Int) : ViewWidget(activity, layoutId), StyledTextView {


    override fun setValue(value: Any?) {
        val richText = value as StyledText?
        val textView = view as TextView
        val text = if (richText == null)
            null
        else
            SpannedTextBuilder.buildSpannedText(textView.context, richText)
        textView.text = text
    }

}
