package views

import android.view.View

/** Click wiring of the screens' presenters. */
object ViewUtils {

    /**
     * Runs [listener] on each click of [view]; null removes the click listener, as presenters do
     * when their view detaches.
     */
    @JvmStatic
    fun setListener(view: View, listener: Runnable?) {
        view.setOnClickListener(if (listener == null) null else View.OnClickListener { listener.run() })
    }
}
