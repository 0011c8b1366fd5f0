package app.tasks2

import android.net.Uri
import java.util.concurrent.TimeUnit

/**
 * One image load: where from, how urgent, and when it was created.
 */
class LoadRequest(val uri: Uri?, val priority: Int) {
    var id: Int = 0
    var started: Long = 0

    /** Images are loaded at their own size; no resize is ever asked for. */
    fun hasSize(): Boolean = false

    fun plainId(): String = "[R$id]"

    /** Time since creation, for the log lines. */
    fun logId(): String {
        val elapsed = System.nanoTime() - started
        return plainId() + "+" + TimeUnit.NANOSECONDS.toMillis(elapsed) + "ms"
    }

    override fun toString(): String = "Request{$uri}"
}
