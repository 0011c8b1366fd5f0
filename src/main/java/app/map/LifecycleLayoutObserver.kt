/*
 * Drives padding updates from the lifecycle. Resume reruns the update at once. Destroy sets the
 * destroyed flag shared with LayoutUpdateListener, cancels any posted run and unhooks that
 * listener from each tracked view.
 */
package app.map

import android.os.Handler
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class LifecycleLayoutObserver(
    private val updatePaddings: Runnable,
    private val destroyed: Ref.BooleanRef,
    private val handler: Handler,
    private val usingViews: MutableList<View>,
    private val onLayoutUpdated: LayoutUpdateListener
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            updatePaddings.run()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Set before cancelling, so a layout callback that arrives afterwards neither runs nor
            // reposts the update.
            destroyed.element = true
            handler.removeCallbacks(updatePaddings)
            // The same listener instance that was added must be passed here, or removal matches
            // nothing.
            usingViews.forEach { view ->
                view.viewTreeObserver.removeOnGlobalLayoutListener(onLayoutUpdated)
            }
        }
    }
}
