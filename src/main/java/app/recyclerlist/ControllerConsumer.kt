/*
 * Adapts BaseListController.notifyFirstVisibleItem to a Consumer<Int>: whatever the kind or
 * argument, accept asks the controller to report its first visible item to itemConsumer.
 */
package app.recyclerlist

import app.login.verification.SubjectForwarder
import java.util.function.Consumer

class ControllerConsumer(
    private val controller: BaseListController,
    private val kind: Int
) : Consumer<Int> {
    override fun accept(t: Int) {
        when (kind) {
            0 -> controller.notifyFirstVisibleItem(controller.itemConsumer as SubjectForwarder?)
            else -> controller.notifyFirstVisibleItem(controller.itemConsumer as SubjectForwarder?)
        }
    }
}
