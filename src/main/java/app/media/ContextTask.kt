package app.media

import android.content.Context
import java.io.File

/**
 * A device probe run synchronously against the context; kind 3 is the root probe, true when an
 * su binary stands in one of the usual places.
 */
class ContextTask(@JvmField val context: Context, @JvmField val kind: Int) {

    fun run(): Boolean {
        return when (kind) {
            else -> SU_PATHS.any { File(it).exists() }
        }
    }

    companion object {
        private val SU_PATHS = listOf(
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/system/su",
            "/system/bin/.ext/.su",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/su/bin/su"
        )
    }
}
