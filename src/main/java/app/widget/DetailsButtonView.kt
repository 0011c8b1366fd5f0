/*
 * Fills a DetailsButton's two texts: setText and setValue set the main text, and showText sets the
 * details text. If the view is not a DetailsButton, the casts throw.
 */
package app.widget

import android.app.Activity
import com.lanviren.taxi.design.customviews.DetailsButton
import ui.contract.TextTaskView

class DetailsButtonView(activity: Activity, id: Int) : TextValueView(activity, id), TextTaskView {
    override fun showText(text: String) {
        (view as DetailsButton).setDetailsText(text)
        return
    }

    override fun setText(text: String?) {
        (view as DetailsButton).setMainText(text)
        return
    }

    override fun setValue(value: Any?) {
        setText(value as String?)
        return
    }
}
