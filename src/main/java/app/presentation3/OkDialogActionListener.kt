/*
 * Handles a dialog choice. Only the very okAction instance (an identity check) confirms through
 * the owner; any other button finishes the activity, which sends a cancel to the controller.
 */
package app.presentation3

import app.observers.ButtonModel
import app.printer.TextFieldPrinter

class OkDialogActionListener(val okAction: ButtonModel, val owner: TextFieldPrinter) :
    OptionSelectedListener {

    override fun onSelected(action: ButtonModel) {
        if (action === okAction) {
            owner.confirm()
        } else {
            (owner.activity as ControllerActivity).finish()
        }
    }
}
