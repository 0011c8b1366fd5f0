// Stand-in for CameraX's androidx.camera.core.impl.LiveDataObservable.LiveDataObserverAdapter (camera-core, not served): an observer and its executor.
package app.camera.impl

import app.preview.StreamStateObserver
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/** Delivers state to one observer on its executor while active. */
class ObserverWrapper(@JvmField val executor: Executor, @JvmField val observer: StreamStateObserver) {
    @JvmField
    val active = AtomicBoolean(true)
}
