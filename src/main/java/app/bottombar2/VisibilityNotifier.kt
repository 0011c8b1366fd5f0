/*
 * When run, passes a fixed flag to its consumer: true for kinds 0 and 2, and false for kind 1 or
 * any other kind.
 */
package app.bottombar2

import io.reactivex.rxjava3.functions.Consumer

class VisibilityNotifier(
    val visibilityConsumer: Consumer<in Boolean>,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> visibilityConsumer.accept(java.lang.Boolean.TRUE)
            1 -> visibilityConsumer.accept(java.lang.Boolean.FALSE)
            2 -> visibilityConsumer.accept(java.lang.Boolean.TRUE)
            else -> visibilityConsumer.accept(java.lang.Boolean.FALSE)
        }
    }
}
