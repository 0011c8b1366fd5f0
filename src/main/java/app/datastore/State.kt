package app.datastore

/**
 * What a data store holds at a moment: nothing read yet, the data read, the failure of the last
 * read, or the failure that ended the store.
 */
sealed class State<T>

/** Nothing has been read yet. */
object UnInitialized : State<Any>()

/** The data last read or written. */
class Data<T>(val value: T) : State<T>()

/** The last read threw [readException]; a later read may still succeed. */
class ReadException<T>(val readException: Throwable) : State<T>()

/** The store's scope ended with [finalException]; no read or write runs any more. */
class Final<T>(val finalException: Throwable) : State<T>()
