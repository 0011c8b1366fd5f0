package app.futures

import app.pending.PendingResult

/** Turns an input into a result that may complete later. */
interface AsyncTransform<I, O> {
    fun apply(v: I): PendingResult<O>
}
