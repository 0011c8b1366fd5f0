package Ie

import app.core.io.MessageProducer
import app.framing.MessageQueue
import java.util.concurrent.Executor

/**
 * Runs a stream's work on its executor: plain tasks, and producers whose messages are moved into
 * the stream's queue until the producer has none left.
 */
class CallbackWrapper(private val executor: Executor, private val queue: MessageQueue) {
    fun post(task: Runnable) {
        executor.execute(task)
    }

    fun post(producer: MessageProducer) {
        executor.execute {
            while (true) {
                val next = producer.next() ?: break
                synchronized(queue) { queue.messages.add(next) }
            }
        }
    }
}
