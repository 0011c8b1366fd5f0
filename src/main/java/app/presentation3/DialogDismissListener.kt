/*
 * When a dialog is dismissed, this clears the activity's dialogs and opens an options dialog that
 * offers to restart the payment or cancel. The choice goes to OkDialogActionListener.
 */
package app.presentation3

import com.lanviren.taxi.passenger.R
import android.content.DialogInterface
import app.observers.ButtonModel
import app.observers.ButtonStyle
import app.printer.TextFieldPrinter

class DialogDismissListener(val owner: TextFieldPrinter) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        (owner.activity as ControllerActivity).dismissDialogs()
        val activity = (owner.activity as ControllerActivity)
        val okAction = ButtonModel(
            activity.getString(R.string.nav_restart_payment),
            ButtonStyle.PRIMARY
        )
        val cancelAction = ButtonModel(activity.getString(R.string.btn_cancel), ButtonStyle.SECONDARY)
        val listener = OkDialogActionListener(okAction, owner)
        val dialog = owner.dialogFactory.apply(activity, activity, listener) as OptionsDialog
        val title = activity.getString(R.string.card_3ds)
        dialog.setTitleText(title)
        dialog.showError(activity.getString(R.string.msg_payment_problem_retry))
        dialog.showItems((listOf(okAction, cancelAction)))
        // The cancel button is kept as pendingOption, and the dialog can be cancelled.
        dialog.pendingOption = cancelAction
        dialog.setCancelable(true)
        dialog.clear()
    }
}
