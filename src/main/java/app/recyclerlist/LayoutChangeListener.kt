/*
 * Posts the controller's deferredLayoutAction on each layout change, whatever the kind, so
 * notifyFirstVisibleItem runs again once layout completes; it stays registered after firing, so
 * later layout changes post the task again.
 */
package app.recyclerlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LayoutChangeListener(
    private val controller: BaseListController,
    private val kind: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            0 -> (controller.view as RecyclerView).post(controller.deferredLayoutAction)
            else -> (controller.view as RecyclerView).post(controller.deferredLayoutAction)
        }
    }
}
