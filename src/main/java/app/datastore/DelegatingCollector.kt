/*
 * Adapts flow values for several callers, with kind choosing the behaviour on each emit: unwrap a
 * DataStore state and forward its data, keep one value and abort, forward to a channel, or store a
 * Snapshot in a holder. Each call to emit casts target to the type its kind expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import app.snapshot.Snapshot
import app.snapshot.SnapshotHolder

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

import kotlin.jvm.internal.Ref

/**
 * Collector shared by several flows; [kind] selects what is done with each value
 * and how [target] is used.
 */
class DelegatingCollector(
    val target: Any?,
    val kind: Int
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Exception states are rethrown to the downstream collector, so a failed read ends the
            // flow with that exception.
            0 -> when (val state = value as State<*>) {
                is ReadException -> throw state.readException
                is Final -> throw state.finalException
                is Data -> (target as FlowCollector<Any?>).emit(state.value)
                is UnInitialized -> throw IllegalStateException(
                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                )
            }

            1 -> {
                (target as Ref.ObjectRef<Any?>).element = value
                // Throwing AbortFlowException right after storing the value stops the upstream
                // after its first element, so the ref holds only that one value.
                throw AbortFlowException(this)
            }

            2 -> (target as SendChannel<Any?>).send(value)
            else -> (target as SnapshotHolder).latest.set(value as Snapshot)
        }
    }
}
