package app.passenger.ui

/**
 * A holder whose static state is set up when its class loads. DispatchRunnable task 0 reads
 * [initToken] only to make that happen.
 */
object LazyInitHolder {
    @JvmField
    val initToken: Any = Any()
}
