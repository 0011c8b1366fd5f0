package app.passenger.ui

import android.app.Activity
import app.widget.TextValueView
import com.lanviren.taxi.design.customviews.DetailsButton
import ui.contract.TextTaskView

/**
 * The order summary's destination row (a DetailsButton): its main text is the value, and the
 * details line under it shows the text given to [showText].
 */
class SendRequest(activity: Activity, id: Int) : TextValueView(activity, id), TextTaskView {
    override fun showText(id: String?) {
        (view as DetailsButton).setDetailsText(id)
    }

    override fun setText(text: String?) {
        (view as DetailsButton).setMainText(text)
    }
}
