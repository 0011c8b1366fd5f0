/*
 * Creates Handlers whose messages are asynchronous, so they are not held back by synchronization
 * barriers on the looper. API 28 and later reach Handler.createAsync through reflection, while
 * older releases use the three-argument constructor and fall back to a plain Handler when it is
 * not found.
 */
package app.mainthread

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * runCatching turns a failure during object initialisation into a null holder instead of an
     * exception.
     */
    private val mainHandlerHolder: MainHandlerHolder? = runCatching {
        MainHandlerHolder(createMainHandler(Looper.getMainLooper()))
    }.getOrNull()

    @SuppressLint("SoonBlockedPrivateApi")
    fun createMainHandler(looper: Looper): Handler {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper)

            else -> {
                try {
                    val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.java
                    )
                    // The true argument marks the handler asynchronous, and the null callback
                    // leaves message handling to the Handler itself.
                    constructor.newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    Handler(looper)
                }
            }
        } as Handler
    }
}
