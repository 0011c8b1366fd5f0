package app.compat2

import app.core3.DeferredTask
import app.dispatch3.CaptureSessionConfig

/** Tells a session config's error listener that one of its surfaces closed: the listener rebuilds its session. */
class SurfaceClosedTask(@JvmField val errorListener: DeferredTask, @JvmField val config: CaptureSessionConfig) : Runnable {
    override fun run() {
        errorListener.execute()
    }
}
