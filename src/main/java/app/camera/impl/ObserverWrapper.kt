package app.camera.impl

import app.preview.StreamState
import app.preview.StreamStateObserver
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/** Delivers state to one observer on its executor while active. */
class ObserverWrapper(@JvmField val executor: Executor, @JvmField val observer: StreamStateObserver) {
    @JvmField
    val active = AtomicBoolean(true)

    fun deliver(state: StreamState) {
        executor.execute {
            if (active.get()) {
                observer.updateState(state)
            }
        }
    }
}
