package app.core3

import android.util.SparseArray

/**
 * Frames captured together: under [lock], [pendingCallbacks] holds, by capture id, the completer
 * that waits for each frame.
 */
class FrameBundle {
    @JvmField
    val lock = Any()

    @JvmField
    val pendingCallbacks = SparseArray<Any?>()
}
