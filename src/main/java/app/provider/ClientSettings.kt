package app.provider

import android.os.SystemClock
import app.logging.Logger3
import java.io.Closeable

/**
 * Times the app's client operations: createWriter starts timing a named operation, and closing
 * the writer it returns logs how long the operation took.
 */
class ClientSettings(@JvmField val source: Any?) {

    class Writer(@JvmField val name: String, @JvmField val startedAt: Long) : Closeable {
        override fun close() {
            log.info("$name took ${SystemClock.elapsedRealtime() - startedAt} ms")
        }
    }

    fun createWriter(name: String): Writer = Writer(name, SystemClock.elapsedRealtime())

    companion object {
        private val log = Logger3.getLogger(ClientSettings::class.java)
    }
}
