package app.datastore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile

suspend fun DataStoreImpl<*>.handleMessage(message: Message<*>) {
    when (message) {
        is Message.Update<*> -> handleUpdate(message)
        is Message.Read<*> -> {
            when (val currentState = state.value) {
                is Data<*> -> {} // we've already collected the latest data, no need to read
                is ReadException -> {
                    // Re-reads only if the failure is the one the requester saw; a different
                    // ReadException means a read already ran after the request.
                    if (currentState === message.lastState) {
                        readAndInitOrPropagateAndThrow()
                    }
                }

                is UnInitialized -> readAndInitOrPropagateAndThrow()
                is Final -> throw IllegalStateException("Can't read in final state.")
            }
        }
    }
}

internal suspend fun <T> DataStoreImpl<T>.collectState(
    collector: FlowCollector<T>
): Unit =
    when (val currentState = state.value) {
        is Data<T> -> currentState // we already have data, no need to read
        else -> {
            // The collector then skips currentState until the read handled through the message
            // queue replaces it.
            messageQueue.offer(Message.Read(currentState))
            currentState
        }
    }.let { currentState ->
        // skip the state seen at the start until the requested read replaces it
        state.dropWhile { latest ->
            currentState !is Data && currentState !is Final && latest === currentState
        }.collect(DelegatingCollector(collector, 0))
    }
