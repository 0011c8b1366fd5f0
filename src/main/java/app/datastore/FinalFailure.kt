package app.datastore

/**
 * State set when the store's work ended with an exception.
 *
 * @param finalException the exception that ended the work.
 */
class FinalFailure(finalException: Throwable) : DataState() {
    /**
     * Stored unchanged so readers of this state see the exact exception.
     */
    val throwable: Throwable = finalException
}
