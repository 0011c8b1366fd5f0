package views

import android.view.View

/** Shared spacing of the design's views. */
object ViewStyles {

    /** Pads [view] on every side by the dimension [dimenRes]. */
    @JvmStatic
    fun applyDimension(view: View, dimenRes: Int) {
        val padding = view.resources.getDimensionPixelSize(dimenRes)
        view.setPadding(padding, padding, padding, padding)
    }
}
