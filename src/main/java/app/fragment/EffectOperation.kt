package app.fragment

import androidx.core.os.CancellationSignal

/**
 * An operation on a fragment's view that waits for its special effects (animations, transitions);
 * each running effect holds a signal in signals. complete runs the completion listeners once.
 */
open class EffectOperation {
    @JvmField
    val signals: MutableSet<CancellationSignal> = HashSet()

    @JvmField
    val completionListeners: MutableList<Runnable> = ArrayList()

    var isComplete: Boolean = false
        private set

    fun complete() {
        if (isComplete) return
        isComplete = true
        for (listener in ArrayList(completionListeners)) {
            listener.run()
        }
    }
}
