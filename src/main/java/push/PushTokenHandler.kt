package push

import app.logging.Logger
import app.trips.Session

/**
 * Takes the push token fetch's result (TaggedDispatcher's BiConsumer): while its session is
 * active, a token is stored on the session's connection and sent to the server.
 */
class PushTokenHandler(@JvmField val session: PushSession) {
    @JvmField
    val logger: Logger = Logger.forClass(PushTokenHandler::class.java)

    /** Set once a fetch has answered with a token (empty or not). */
    @JvmField
    var tokenReceived = false

    interface PushSession {
        val active: Boolean
        fun connection(): Session
    }
}
