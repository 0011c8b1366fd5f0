package app.events

import java.util.function.Consumer

/**
 * A value that waits for its consumer: delivered at once while a consumer is set, otherwise kept
 * as pending.
 */
class PendingDelivery {
    @JvmField var consumer: Consumer<Any?>? = null
    @JvmField var pending: Any? = null
}
