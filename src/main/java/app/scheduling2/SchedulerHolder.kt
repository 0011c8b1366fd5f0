/*
 * Provides an RxJava Scheduler backed by the Handler held by the holder. Its workers are
 * HandlerWorker instances. Direct scheduling posts a single HandlerTask with no tracking, so the
 * returned HandlerDisposable is the caller's only way to cancel it.
 */
package app.scheduling2

import android.os.Handler
import android.os.Message
import library.version.ExecutorHolder
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import app.scheduling.HandlerTask
import java.util.concurrent.TimeUnit

internal class SchedulerHolder(
        private val handlerHolder: ExecutorHolder
) : Scheduler() {

    override fun createWorker() = HandlerWorker(handlerHolder)

    override fun scheduleDirect(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
        if (run == null) throw NullPointerException("run == null")
        if (unit == null) throw NullPointerException("unit == null")
        val handler = handlerHolder.value as Handler
        val task = HandlerTask(handler, run)
        handler.sendMessageDelayed(Message.obtain(handler, task), unit.toMillis(delay))
        return HandlerDisposable(handlerHolder, task)
    }
}
