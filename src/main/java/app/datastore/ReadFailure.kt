package app.datastore

/**
 * State holding the exception thrown while reading.
 *
 * @param readException the exception thrown while reading.
 */
class ReadFailure(readException: Throwable) : DataState() {
    /**
     * Stored unchanged so readers of this state see what the read threw.
     */
    val throwable: Throwable = readException
}
