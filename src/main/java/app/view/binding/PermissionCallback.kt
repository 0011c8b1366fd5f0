/*
 * Runnable that invokes the wrapped callback once. Every kind takes the same path, so kind does
 * not change what run does.
 */
package app.view.binding

class PermissionCallback(private val callback: () -> Any?, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                callback.invoke()
            }
            1 -> {
                callback.invoke()
            }
            else -> {
                callback.invoke()
            }
        }
    }
}
