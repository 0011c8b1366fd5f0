package app.events

import app.datastore.Message
import app.datastore.ParallelWorker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.functions.Function2

/**
 * Queue of messages handled one at a time by [action] in [scope]. When the scope ends,
 * [onComplete] runs and each message still queued goes to [onUndeliveredElement].
 */
class EventActor(
    val scope: CoroutineScope,
    onComplete: (Throwable?) -> Unit,
    onUndeliveredElement: Function2<Message<*>, Throwable?, Unit>,
    val action: suspend (Message<*>) -> Unit,
) {
    val channel: Channel<Message<*>> = Channel(Channel.UNLIMITED)

    /** Messages queued and not yet handled. */
    val counter: AtomicInteger = AtomicInteger(0)

    init {
        scope.coroutineContext[Job]?.invokeOnCompletion { cause ->
            onComplete(cause)
            channel.close(cause)
            while (true) {
                val message = channel.tryReceive().getOrNull() ?: break
                onUndeliveredElement.invoke(message, cause)
            }
        }
    }

    /** Queues [message]; the first message of a batch starts a worker that handles the batch. */
    fun offer(message: Message<*>) {
        check(channel.trySend(message).isSuccess)
        if (counter.getAndIncrement() == 0) {
            val worker = ParallelWorker(this)
            scope.launch { worker(this) }
        }
    }
}
