/*
 * Implements an RxJava Scheduler.Worker that posts each runnable to the Android Handler held by
 * the holder, after the requested delay. Every scheduled task's disposable is tracked in one
 * CompositeDisposable. Disposing the worker disposes all tracked entries. Each task removes its
 * own entry once its runnable finishes, so only pending tasks stay tracked.
 */
package app.scheduling2

import android.os.Handler
import android.os.Message
import library.version.ExecutorHolder
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import app.scheduling.HandlerTask
import java.util.concurrent.TimeUnit

internal class HandlerWorker(
        private val handlerHolder: ExecutorHolder
) : Scheduler.Worker() {
    private val disposables = CompositeDisposable()
    override fun isDisposed(): Boolean = disposables.isDisposed

    override fun dispose() {
        disposables.dispose()
    }

    override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
        // After the worker is disposed nothing is posted, and the shared empty disposable is
        // returned.
        if (disposables.isDisposed) return EmptyDisposable.INSTANCE

        if (run == null) throw NullPointerException("run == null")
        if (unit == null) throw NullPointerException("unit == null")
        val handler = handlerHolder.value as Handler
        // This is lateinit because the wrapper runnable refers to the disposable, which can only
        // be built after the task. It is assigned before the message is sent, so the finally block
        // always sees it.
        lateinit var disposable: Disposable
        val task = HandlerTask(handler, Runnable {
            try {
                run.run()
            } finally {
                // delete removes the entry without disposing it, even when the runnable throws.
                disposables.delete(disposable)
            }
        })
        disposable = HandlerDisposable(handlerHolder, task)

        disposables.add(disposable)
        // Delays are converted to whole milliseconds, so 2 SECONDS becomes 2000 ms and anything
        // under a millisecond becomes 0.
        handler.sendMessageDelayed(Message.obtain(handler, task), unit.toMillis(delay))

        // The worker may be disposed between the add and the send, so the state is checked again
        // and the new task is disposed.
        if (disposables.isDisposed) {
            disposable.dispose()
            return EmptyDisposable.INSTANCE
        }
        return disposable
    }
}
