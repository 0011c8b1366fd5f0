package device

import io.reactivex.rxjava3.functions.Action

/**
 * Work run for an order screen's coordinator. Kind 3 receives the combined place entries
 * (TaggedDispatcher kind 16); what it does with them isn't shown by the tree, so it throws.
 */
class DeviceTask(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val value: Any?) : Action {
    override fun run() {
        throw UnsupportedOperationException("DeviceTask kind $kind: not known")
    }
}
