/*
 * Owns three callback collections, a main-thread Handler and one pending Runnable, and ties their
 * cleanup to a lifecycle. When an owner is given, its destroy event calls disable, which empties
 * the collections and takes any pending Runnable off the handler.
 */
package app.bottombar2

import android.os.Handler
import android.os.Looper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.notify.ViewContext

class BottomBarManager(
    val coordinatorLayout: CoordinatorLayout,
    lifecycleOwner: LifecycleOwner?
) : LifecycleObserver {

    /**
     * Created only on the first getHandler call.
     */
    private val handler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
    val hideCallbacks: ViewContext = ViewContext()
    val showCallbacks: ViewContext = ViewContext()
    val enableCallbacks: ViewContext = ViewContext()
    var pendingRunnable: Runnable? = null

    init {
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    fun getHandler(): Handler = handler.value

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun disable() {
        hideCallbacks.clear()
        showCallbacks.clear()
        enableCallbacks.clear()
        // With nothing pending, getHandler is not called, so a handler that was never used is not
        // created just to be cleared.
        pendingRunnable?.let { runnable ->
            getHandler().removeCallbacks(runnable)
            pendingRunnable = null
        }
    }

}
