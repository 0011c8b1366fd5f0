/*
 * Runs the delegate as a Runnable; disposing removes any pending posts of this task from the
 * handler and marks it disposed.
 */
package app.scheduling

import android.os.Handler
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Runs [delegate]; disposing removes this task from [handler].
 */
class HandlerTask(@JvmField val handler: Handler, @JvmField val delegate: Runnable) : Runnable, Disposable {

    @Volatile
    @JvmField
    var disposed: Boolean = false

    override fun isDisposed() = disposed

    override fun dispose() {
        handler.removeCallbacks(this)
        disposed = true
    }

    override fun run() = delegate.run()
}
