/*
 * Handles Order updates for a NotificationClearer: mode 0 is subscribed to active orders and any
 * other mode to idle ones. In mode 0, a paid or unpaid finished order has its notification cleared
 * at once under the string form of its id. An order in a cancelled state with no pending action is
 * cleared at once when clearImmediately is set; otherwise it gets an ErrorResumeHandler as its
 * pendingAction. Other modes only drop the pendingAction.
 */
package app.notifications2

import app.payment3.EntityId
import app.messages.OrderStatus
import app.tasks.ErrorResumeHandler
import app.trip.TripStatusSets
import app.trips.Order
import io.reactivex.rxjava3.functions.Consumer

class OrderUpdateConsumer(@JvmField val owner: NotificationClearer, @JvmField val mode: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        // Any value that is not an Order throws ClassCastException.
        val order = t as Order
        when (mode) {
            0 -> {
                val id: EntityId? = order.id()
                // Orders without an id are ignored.
                if (id != null) {
                    val status = order.status()
                    val tag = id.toString()
                    if (status != OrderStatus.FINISHED_PAID && status != OrderStatus.FINISHED_UNPAID) {
                        // Statuses that are neither finished nor cancelled leave the notification
                        // alone.
                        if (TripStatusSets.cancelledStates.contains(status)) {
                            val pending = order.pendingAction
                            if (pending == null) {
                                if (order.clearImmediately) {
                                    owner.markCleared(tag)
                                } else {
                                    val handler = ErrorResumeHandler(owner, tag, order, 22)
                                    if (pending == null) {
                                        order.pendingAction = handler
                                    }
                                }
                            }
                        }
                    } else {
                        owner.markCleared(tag)
                    }
                }
            }
            else -> {
                if (order.pendingAction != null) {
                    order.pendingAction = null
                }
            }
        }
    }
}
