/*
 * Sends true to resultCallback when the dialog appears. With animate this happens after
 * showDelayMs through ResultNotifier mode 1, otherwise right away.
 */
package app.dialog.input

import android.content.DialogInterface
import app.request.TitledItem

class ShowListener(private val animate: Boolean, private val owner: ActionDialogController, private val request: TitledItem) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        if (animate) {
            owner.handler.postDelayed(ResultNotifier(owner, request, 1), owner.showDelayMs)
        } else {
            owner.resultCallback?.accept(request, true)
        }
    }
}
