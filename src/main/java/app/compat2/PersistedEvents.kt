/*
 * Keeps app-event lists grouped by an EmulatorStatus key. When serialized, it replaces itself with
 * a PersistedEventsProxy holding the map, and the proxy's readResolve rebuilds a PersistedEvents
 * by copying that map back. Both addEvents and writeReplace return early when
 * Analytics.isObjectCrashing reports this object, and hand any Throwable to
 * Analytics.handleThrowable instead of throwing.
 */
package app.compat2

import com.facebook.appevents.AccessTokenAppIdPair as EmulatorStatus
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as Analytics
import java.io.Serializable
import java.util.HashMap

class PersistedEvents : Serializable {

    @JvmField
    val eventMap: HashMap<EmulatorStatus, MutableList<Any?>> = HashMap()

    private fun writeReplace(): Any? {
        if (Analytics.isObjectCrashing(this)) {
            return null
        }
        try {
            return PersistedEventsProxy(this.eventMap)
        } catch (th: Throwable) {
            Analytics.handleThrowable(th, this)
            return null
        }

    }

    constructor() {}

    constructor(appEventMap: HashMap<EmulatorStatus, MutableList<Any?>>) {
        this.eventMap.putAll(appEventMap)
    }

    fun addEvents(accessTokenAppIdPair: EmulatorStatus, appEvents: List<Any?>) {
        if (Analytics.isObjectCrashing(this)) {
            return
        }
        try {
            // A new key gets a mutable copy of appEvents, while an existing key has them appended,
            // so adding the same events twice stores them twice.
            if (!eventMap.containsKey(accessTokenAppIdPair))
                eventMap[accessTokenAppIdPair] = appEvents.toMutableList()
            else
                eventMap[accessTokenAppIdPair]?.addAll(appEvents)
        } catch (th: Throwable) {
            Analytics.handleThrowable(th, this)
        }
    }
}
