package threads

import io.reactivex.rxjava3.core.CompletableEmitter

/**
 * A thread that does its work and then completes the emitter set before start (failures go to
 * the emitter too).
 */
abstract class EmitterThread : Thread() {
    @JvmField
    var emitter: CompletableEmitter? = null

    protected abstract fun work()

    override fun run() {
        try {
            work()
            emitter?.onComplete()
        } catch (e: Throwable) {
            emitter?.tryOnError(e)
        }
    }
}
