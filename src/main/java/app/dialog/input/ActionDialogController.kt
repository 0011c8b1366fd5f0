/*
 * Holds the state of one action dialog: the current request, its resolved actions, the dialog, the
 * two callbacks and the typed input. bindActions puts the request's item actions on the dialog and
 * appends the request's listener action. ActionDispatcher later looks the chosen button up in this
 * list. Show and dismiss listeners report through resultCallback on the main-thread handler, after
 * showDelayMs when they delay. Visibility, enabled state and hints are ignored.
 */
package app.dialog.input

import com.lanviren.taxi.design.R
import app.action.RequestAction
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.checkout.DispatchingConsumer
import app.presentation3.InflaterProvider
import app.request.BaseRequest
import app.request.TitledItem
import ui.contract.ActionListener
import ui.contract.WidgetControl
import java.util.function.BiConsumer

class ActionDialogController(val context: Context, val manager: InflaterProvider) : WidgetControl, ActionListener {

    var request: TitledItem? = null
    var actions: List<RequestAction>? = null
    var dialog: ActionDialog? = null

    var actionCallback: BiConsumer<TitledItem?, Any?>? = null
    var resultCallback: BiConsumer<TitledItem, Any?>? = null
    var inputText: String? = null
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Read once at construction. It is the delay for posted show and dismiss notifications.
     */
    val showDelayMs: Long = context.resources.getInteger(R.integer.fading_short_ms).toLong()
    val actionListener: ActionDispatcher = ActionDispatcher(this, 0)

    override fun setVisible(isVisible: Boolean) = Unit

    override fun setEnabled(isEnabled: Boolean) = Unit

    override fun addListener(consumer: DispatchingConsumer) {
        // Unchecked cast: the consumer must also be a BiConsumer, or a ClassCastException follows.
        @Suppress("UNCHECKED_CAST")
        resultCallback = consumer as BiConsumer<TitledItem, Any?>
    }

    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
        // Clearing request means a selection arriving after dismissal passes a null request to
        // actionCallback.
        request = null
    }

    override fun showHint(hint: String?) {
    }

    fun bindActions(actionDialog: ActionDialog, request: BaseRequest) {
        @Suppress("UNCHECKED_CAST")
        val requestActions = request.items as List<RequestAction>
        actionDialog.showItems(requestActions.map({ item -> item.action }))
        actions = requestActions
        val extraAction = request.listener
        if(extraAction != null){
            val button = extraAction.action
            actionDialog.addActionButton(button)
            // plus builds a new list, so the extra action ends up last, after all item actions.
            actions = actions!!.plus(extraAction)
        }
    }
}
