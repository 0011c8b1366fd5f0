package app.consumers

import app.observers.ResultCallback
import app.presentation3.DialogController
import java.util.function.Consumer

/**
 * Consumer of a connector's callback; kind picks what is delivered.
 */
class ConsumerAdapter(val owner: DialogController, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            // The first-display notice: an empty result, as pending notices are delivered.
            4 -> (value as ResultCallback).onResult(null)
            else -> throw IllegalArgumentException("Unknown consumer kind $kind for $owner")
        }
    }
}
