package app.callbacks

/**
 * Receives the outcome of an asynchronous computation: its value or the error it failed with.
 */
interface Callback {
    fun onSuccess(`object`: Any?)

    fun onFailure(error: Throwable?)
}
