package app.datastore

import kotlinx.coroutines.CompletableDeferred

import kotlin.coroutines.CoroutineContext

/** A request queued to a [DataStoreImpl]: read the data, or update it. */
sealed class Message<T> {
    /** The state the requester saw when it queued the message, or null. */
    abstract val lastState: State<T>?

    /** Asks for a read unless the state has moved on since [lastState]. */
    class Read<T>(override val lastState: State<T>?) : Message<T>()

    /** Applies [transform] in [callerContext] and completes [ack] with the new data or the failure. */
    class Update<T>(
        val transform: suspend (T) -> T,
        val ack: CompletableDeferred<T>,
        override val lastState: State<T>?,
        val callerContext: CoroutineContext,
    ) : Message<T>()
}
