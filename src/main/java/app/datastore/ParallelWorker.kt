package app.datastore

import app.events.EventActor

/**
 * Receives queued messages and hands each to the actor's action until the pending count
 * drops to zero.
 */
class ParallelWorker(val event: EventActor) : suspend (Rf.G_2) -> Unit {

    override suspend fun invoke(scope: Rf.G_2) {
        // There must be at least one pending message; zero fails with IllegalStateException.
        check(event.counter.get() > 0)
        // Handles one message per pass, e.g. a count of 3 gives three passes.
        do {
            Rf.I_2.h(event.scope.coroutineContext)
            val action = event.action
            action(event.channel.B())
        } while (event.counter.decrementAndGet() != 0)
    }
}
