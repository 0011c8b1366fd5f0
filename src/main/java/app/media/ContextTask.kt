package app.media

import android.content.Context
import java.io.File
import probe.AvailabilityProbe

/**
 * A device probe run synchronously against the context; kind 3 is the root probe, true when an
 * su binary stands in one of the usual places (the places AvailabilityProbe looks in).
 */
class ContextTask(@JvmField val context: Context, @JvmField val kind: Int) {

    fun run(): Boolean {
        return when (kind) {
            else -> AvailabilityProbe.SU_PATHS.any { File(it).exists() }
        }
    }
}
