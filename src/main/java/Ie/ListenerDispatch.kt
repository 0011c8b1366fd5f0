package Ie

/**
 * Runs action for state; when the action fails, runs fallback instead of letting the failure
 * reach the executor.
 */
class ListenerDispatch(
    private val state: DataState,
    private val action: Runnable,
    private val fallback: Runnable,
) : Runnable {
    override fun run() {
        try {
            action.run()
        } catch (e: RuntimeException) {
            android.util.Log.w("ListenerDispatch", "Subscribing to $state failed", e)
            fallback.run()
        }
    }
}
