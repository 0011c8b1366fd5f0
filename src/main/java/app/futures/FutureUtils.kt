package app.futures

import app.pending.PendingResult
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/** Helpers over PendingResult. */
object FutureUtils {
    /** A result already complete with the given value. */
    @JvmStatic
    fun <T> immediate(value: T): PendingResult<T> = ImmediateResult(value)

    private class ImmediateResult<T>(private val value: T) : PendingResult<T> {
        override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
        override fun cancel(mayInterruptIfRunning: Boolean): Boolean = false
        override fun isCancelled(): Boolean = false
        override fun isDone(): Boolean = true
        override fun get(): T = value
        override fun get(timeout: Long, unit: TimeUnit): T = value
    }
}
