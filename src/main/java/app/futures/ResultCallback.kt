package app.futures

/** Told of a future's outcome: its value, or the failure that ended it. */
interface ResultCallback<T> {
    fun onSuccess(surface: T)
    fun onFailure(t: Throwable)
}
