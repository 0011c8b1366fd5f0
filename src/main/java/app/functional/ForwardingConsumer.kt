package app.functional

import app.util4.KeyValueEntry
import java.util.function.BiConsumer
import java.util.function.Consumer

/**
 * Passes each item to a two-argument consumer. Mode 1 takes key-value entries and passes the key
 * and the value; any other mode passes the item with a null second argument.
 */
class ForwardingConsumer(@JvmField val target: BiConsumer<Any?, Any?>, @JvmField val mode: Int) : Consumer<Any?> {
    override fun accept(item: Any?) {
        if (mode == 1) {
            val entry = item as KeyValueEntry
            target.accept(entry.key, entry.value)
        } else {
            target.accept(item, null)
        }
    }
}
