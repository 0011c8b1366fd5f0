// Stand-in for play-services-measurement's session tracker host (measurement internals, not served): stored session values, log and event recorder.
package app.measurement

import android.os.Bundle
import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * Hosts the session tracker of a measurement service: its stored prefs, log and event recorder.
 * The session timeout is the one the service is configured with, given by whoever builds the host.
 */
class ServiceHost(
    @JvmField val service: Any,
    private val log: MeasurementLog,
    private val events: Events,
    sessionTimeoutMillis: Long
) {
    private val prefs = Prefs(sessionTimeoutMillis)

    @JvmField
    var ready = false

    fun prefs(): Prefs = prefs

    fun log(): MeasurementLog = log

    fun events(): Events = events

    /** Session work runs on the measurement worker (here, the main thread). */
    fun checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Called on wrong thread")
        }
    }

    fun checkReady() {
        if (!ready) {
            throw IllegalStateException("Not initialized")
        }
    }

    /** Records events and user properties. */
    interface Events {
        fun setUserProperty(timestamp: Long, value: Long, origin: String, name: String)
        fun recordEvent(timestamp: Long, params: Bundle, origin: String, name: String)
    }

    /** The session's stored values. */
    class Prefs(@JvmField val sessionTimeoutMillis: Long) {
        @JvmField
        val lastActivity = AtomicLong()

        @JvmField
        val sessionId = AtomicLong()

        @JvmField
        val newSessionFlag = Flag()

        @JvmField
        val referrer = Text()

        fun hasTimedOut(now: Long): Boolean = now - lastActivity.get() > sessionTimeoutMillis
    }

    class Flag {
        private val value = AtomicBoolean()

        fun getValue(): Boolean = value.get()

        fun setValue(v: Boolean) {
            value.set(v)
        }
    }

    /** The stored install referrer; null until one is stored. */
    class Text {
        private val value = AtomicReference<String?>()

        fun value(): String? = value.get()

        fun set(v: String?) {
            value.set(v)
        }
    }
}
