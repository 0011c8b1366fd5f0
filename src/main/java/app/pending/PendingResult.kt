package app.pending

import java.util.concurrent.Future

/** A result that may complete later; listeners run on the given executor once it is done. */
interface PendingResult<T> : Future<T> {
    fun addListener(listener: Runnable, executor: java.util.concurrent.Executor)
}
