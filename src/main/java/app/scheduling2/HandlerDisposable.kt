/*
 * Adapts a HandlerTask to RxJava's Disposable by forwarding both the disposed query and the
 * dispose call straight to that task.
 */
package app.scheduling2

import library.version.ExecutorHolder
import io.reactivex.rxjava3.disposables.Disposable
import app.scheduling.HandlerTask

internal class HandlerDisposable(
        private val handlerHolder: ExecutorHolder,
        private val run: HandlerTask) : Disposable {
    override fun isDisposed(): Boolean = run.disposed

    override fun dispose() {
        run.dispose()
    }
}
