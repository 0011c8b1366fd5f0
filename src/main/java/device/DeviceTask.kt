package device

import io.reactivex.rxjava3.functions.Action

/**
 * Work run for an order screen's coordinator: kind 3 publishes the saved places as launcher
 * shortcuts (TaggedDispatcher kind 16), the same work as analytics.DispatchingAction's kind.
 */
class DeviceTask(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val value: Any?) : Action {
    override fun run() {
        analytics.DispatchingAction(kind, target, value).run()
    }
}
