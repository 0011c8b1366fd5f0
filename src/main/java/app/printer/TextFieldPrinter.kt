package app.printer

import android.app.Activity
import app.util.func.TriFunction

/**
 * Owns a card verification (3-D Secure) payment's retry: the activity the payment runs in, the
 * factory of the options dialog that offers the retry (called with the activity as context, the
 * activity as dialog host, and the option listener), and the retry that OK confirms.
 */
class TextFieldPrinter(
    @JvmField val activity: Activity,
    @JvmField val dialogFactory: TriFunction,
    private val retry: Runnable,
) {

    /** Restarts the payment. */
    fun confirm() {
        retry.run()
    }
}
