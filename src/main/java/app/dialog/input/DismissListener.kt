/*
 * On dismissal, passes a null result to actionCallback at once. It also posts a false report to
 * resultCallback after showDelayMs, so the null result always arrives first.
 */
package app.dialog.input

import android.content.DialogInterface
import app.request.TitledItem

class DismissListener(private val owner: ActionDialogController, private val request: TitledItem) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        owner.handler.postDelayed(ResultNotifier(owner, request, 0), owner.showDelayMs)
        owner.actionCallback?.accept(request, null)
    }
}
