/*
 * Serialized form of PersistedEvents. It keeps the given map as is, without copying it, and
 * readResolve turns it back into a PersistedEvents when it is deserialized.
 */
package app.compat2

import com.facebook.appevents.AccessTokenAppIdPair as EmulatorStatus
import java.io.Serializable
import java.util.HashMap

class PersistedEventsProxy(proxyEvents: HashMap<EmulatorStatus, MutableList<Any?>>) : Serializable {
    @JvmField
    val events: HashMap<EmulatorStatus, MutableList<Any?>>

    private fun readResolve(): Any {
        return PersistedEvents(this.events)
    }

    init {
        this.events = proxyEvents
    }
}
