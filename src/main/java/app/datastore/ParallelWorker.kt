package app.datastore

import app.events.EventActor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Receives queued messages and hands each to the actor's action until the pending count
 * drops to zero.
 */
class ParallelWorker(val event: EventActor) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // There must be at least one pending message; zero fails with IllegalStateException.
        check(event.counter.get() > 0)
        // Handles one message per pass, e.g. a count of 3 gives three passes.
        do {
            event.scope.coroutineContext.ensureActive()
            val action = event.action
            action(event.channel.receive())
        } while (event.counter.decrementAndGet() != 0)
    }
}
