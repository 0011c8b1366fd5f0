/*
 * Rate-limits padding updates on global layout: the first layout runs the update at once, and
 * later layouts post it to the handler. Once the shared destroyed flag is set, nothing more runs
 * or is posted.
 */
package app.map

import android.os.Handler
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

class LayoutUpdateListener(
    private val handler: Handler,
    private val updatePaddings:  Runnable,
    private val destroyed: Ref.BooleanRef,
    private val firstLayoutChange: Ref.BooleanRef
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Cancelling first keeps at most one queued run, so a burst of layouts collapses into a
        // single update.
        handler.removeCallbacks(updatePaddings)
        if (!destroyed.element) {
            if (firstLayoutChange.element) {
                firstLayoutChange.element = false
                updatePaddings.run()
            } else {
                handler.post(updatePaddings)
            }
        }
    }
}
