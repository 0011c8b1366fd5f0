package app.rpc

import android.content.Context

/** The application context, once set at start-up. */
object ContextProvider {
    @JvmField
    var context: Context? = null

    @JvmStatic
    fun get(): Context? = context
}
