package app.futures

/**
 * Turns an input into a result that may complete later (an app.pending.PendingResult; declared
 * as Any? so a class that is also a plain Function can implement both with one apply).
 */
interface AsyncTransform<I, O> {
    fun apply(v: I): Any?
}
