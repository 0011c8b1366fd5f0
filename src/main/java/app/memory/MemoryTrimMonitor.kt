/*
 * Maps the framework's trim-memory constants to named levels, sorts them into safe, low-memory and
 * kill sets, holds the last trim time, and formats byte counts for the log.
 */
package app.memory

import android.content.ComponentCallbacks2
import app.logging.Logger
import java.util.Locale

/**
 * Shared state and formatting for the memory-trim log that activities write in onTrimMemory.
 */
object MemoryTrimMonitor {
    enum class TrimLevel(val level: Int, val label: String) {
        RUNNING_MODERATE(ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE, "TRIM_MEMORY_RUNNING_MODERATE"),
        RUNNING_LOW(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW, "TRIM_MEMORY_RUNNING_LOW"),
        RUNNING_CRITICAL(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL, "TRIM_MEMORY_RUNNING_CRITICAL"),
        UI_HIDDEN(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN, "TRIM_MEMORY_UI_HIDDEN"),
        BACKGROUND(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND, "TRIM_MEMORY_BACKGROUND"),
        MODERATE(ComponentCallbacks2.TRIM_MEMORY_MODERATE, "TRIM_MEMORY_MODERATE"),
        COMPLETE(ComponentCallbacks2.TRIM_MEMORY_COMPLETE, "TRIM_MEMORY_COMPLETE")
    }

    @JvmField
    val logger: Logger = Logger.forClass(MemoryTrimMonitor::class.java)

    /**
     * Starts at 0; volatile so a write from one thread is seen by the others.
     */
    @JvmField
    @Volatile
    var lastTrimTime: Long = 0L

    /**
     * A raw level that no TrimLevel carries finds no entry here.
     */
    @JvmField
    val levels: Map<Int, TrimLevel> = TrimLevel.values().associateBy { it.level }

    /**
     * The three sets split all seven levels, each level in exactly one set.
     */
    @JvmField
    val safeLevels: Set<TrimLevel> = setOf(TrimLevel.RUNNING_MODERATE, TrimLevel.UI_HIDDEN, TrimLevel.BACKGROUND)

    @JvmField
    val lowMemoryLevels: Set<TrimLevel> = setOf(TrimLevel.RUNNING_LOW, TrimLevel.RUNNING_CRITICAL)

    @JvmField
    val killLevels: Set<TrimLevel> = setOf(TrimLevel.MODERATE, TrimLevel.COMPLETE)

    @JvmStatic
    fun formatBytes(bytes: Long): String {
        // Counts below 1024, negative ones too, are printed whole: 1023 gives "1023 B".
        if (bytes < 1024) {
            return "$bytes B"
        }
        val kb = bytes / 1024.0
        // This holds for bytes below 1048576: 1536 gives "1.5 KB", while 1048576 falls through to
        // "1.0 MB".
        if (kb < 1024) {
            return String.format(Locale.US, "%.1f KB", kb)
        }
        return formatMb(bytes)
    }

    @JvmStatic
    fun formatMb(bytes: Long): String = String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0))
}
