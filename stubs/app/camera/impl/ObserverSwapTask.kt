// Stand-in for CameraX's androidx.camera.core.impl.LiveDataObservable.addObserver swap task (camera-core, not served): replaces an observer's wrapper.
package app.camera.impl

import app.support.CameraHandle

/** Swaps an observer's wrapper in the registry: the previous one stops, the new one starts. */
class ObserverSwapTask(
    @JvmField val registry: CameraHandle.StateRegistry,
    @JvmField val previous: ObserverWrapper?,
    @JvmField val wrapper: ObserverWrapper,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        previous?.active?.set(false)
        wrapper.active.set(true)
    }
}
