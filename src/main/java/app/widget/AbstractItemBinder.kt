/*
 * Base for a text widget that is also a message view: showMessage ignores null styles and passes
 * each non-null one to the subclass's onItemBound.
 */
package app.widget

import android.app.Activity
import android.view.View
import ui.contract.MessageStyle
import ui.contract.MessageView

abstract class AbstractItemBinder : TextViewWidget, MessageView {
    constructor(activity: Activity, id: Int) : super(activity, id)

    override final fun showMessage(messageType2: MessageStyle?) {
        if (messageType2 != null) {
            onItemBound(messageType2)
        }
        return
    }

    constructor(parent: View, id: Int) : super(parent, id)

    abstract fun onItemBound(messageType2: MessageStyle)
}
