package app.view.binding

import android.app.Activity
import app.widget.TextValueView
import ui.contract.MessageStyle
import ui.contract.MessageView

/**
 * The resend-code text of the identity code screen; flags is not used, as in TextValueView's
 * three-argument form. Its presenter (ModePresenter) sets the kind of message it shows; like
 * TextStyleViewHolder's style family 1, no kind has a style of its own, so the text keeps its look.
 */
class SimpleHolderFactory(activity: Activity, id: Int, flags: Int) : TextValueView(activity, id), MessageView {
    override fun showMessage(name: MessageStyle?) = Unit
}
