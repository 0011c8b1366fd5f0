/*
 * Turns a chosen option into a result according to kind. Kind 0 finds the controller action whose
 * button is the chosen option. It then sends actionCallback either the mapped input text or the
 * action's supplied value. Any other kind finishes the owning activity.
 */
package app.dialog.input

import app.observers.ButtonModel
import app.presentation3.ControllerActivity
import app.presentation3.OptionSelectedListener
import app.request.InputDialogRequest
import app.core3.TextFieldPrinter

class ActionDispatcher(private val owner: Any, private val kind: Int) : OptionSelectedListener {
    override fun onSelected(option: ButtonModel) {
        when (kind) {
            0 -> {
                val holder = owner as ActionDialogController
                // Matching is by identity (===), not equality. An option that is not in actions,
                // or a null actions list, is ignored.
                val action = holder.actions
                    ?.firstOrNull { candidate -> candidate.action === option }
                    ?: return

                // For an input request, its owner's button returns the mapper's result for the
                // typed text, and the supplier is not called.
                if (holder.request is InputDialogRequest
                    && (holder.request as InputDialogRequest).owner.action === option
                ) {
                    holder.actionCallback?.accept(
                        holder.request,
                        (holder.request as InputDialogRequest).mapper.apply(holder.inputText)
                    )
                } else {
                    holder.actionCallback?.accept(
                        holder.request, action.valueSupplier.get()
                    )
                }
            }
            else -> {
                // The owner's handle must be a ControllerActivity or the cast throws.
                val holder = owner as TextFieldPrinter
                (holder.handle as ControllerActivity).finish()
            }
        }
    }
}
