// Stand-in for CameraX's HandlerScheduledFuture cancel listener (camera-core internals, CameraX not served): when the future is cancelled, its pending run is taken off the handler.
package F

/**
 * Kind 0: owner is the resolver of an [e_2]'s completer and holds that future in its public field
 * "target"; the completer is dropped and the future's run removed from its handler.
 */
class d_2(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The resolver is a class of the app, which a stand-in may not name: its field is
                // read by name.
                val future = owner.javaClass.getField("target").get(owner) as e_2
                if (future.a.getAndSet(null) != null) {
                    future.handler.removeCallbacks(future)
                }
            }
        }
    }
}
