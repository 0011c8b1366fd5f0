package app.mainthread

import android.os.Handler

/**
 * Keeps the asynchronous main-thread handler that MainHandlerFactory built once.
 */
class MainHandlerHolder(@JvmField val handler: Handler)
