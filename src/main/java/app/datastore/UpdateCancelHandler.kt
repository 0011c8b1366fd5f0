package app.datastore

import java.util.concurrent.CancellationException

import kotlin.jvm.functions.Function2

/**
 * Fails the acknowledgement of an update message with the given cause, or with a
 * [CancellationException] when there is none. Other messages are ignored.
 */
object UpdateCancelHandler : Function2<Message<*>, Throwable?, Unit> {
    override fun invoke(message: Message<*>, cause: Throwable?) {
        if (message is Message.Update<*>) {
            // Without a cause a CancellationException is used, so the ack of an update always
            // fails rather than staying pending.
            message.ack.completeExceptionally(
                cause ?: CancellationException(
                    "DataStore scope was cancelled before updateData could complete"
                )
            )
        }
    }
}
