/*
 * Runnable that dispatches on kind: 0 and 2 run the controller's current pendingAction if one is
 * set, while 1 and other values report the first visible item to itemConsumer.
 */
package app.recyclerlist

import app.login.verification.SubjectForwarder

class ControllerTask(
    private val controller: BaseListController,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> controller.pendingAction?.run()
            1 -> controller.notifyFirstVisibleItem(controller.itemConsumer as SubjectForwarder?)
            2 -> controller.pendingAction?.run()
            else -> controller.notifyFirstVisibleItem(controller.itemConsumer as SubjectForwarder?)
        }
    }
}
