package app.datastore

/**
 * Suspending step with no arguments; running it always fails with a NullPointerException.
 */
class SuspendStep : suspend () -> Unit {
    /**
     * Any caller awaiting this step gets the exception at this call.
     */
    override suspend fun invoke() {
        throw NullPointerException()
    }
}
