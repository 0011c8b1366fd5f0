package app.manager

import app.auth.AuthServices
import app.trace.TraceLevel

/**
 * Starts the passenger's screens after sign-in. restoredFromState and systemTransitions decide
 * whether the main page opens with the system transition.
 */
class ChildManager(@JvmField val services: AuthServices, @JvmField val tracer: Tracer) {
    @JvmField var restoredFromState: Boolean = false
    @JvmField var systemTransitions: Boolean = false

    /**
     * Where traced calls go.
     */
    interface Tracer {
        fun log(level: TraceLevel, error: Throwable?, message: String)
    }
}
