package callbacks

import app.widget.ImageDataWidget
import java.lang.ref.WeakReference

/**
 * Tells the widget that asked for an image whether it arrived; the widget is held weakly.
 */
class LoadCallback(val widget: WeakReference<ImageDataWidget>) {

    /** The image is shown, so a later placeholder must not cover it. */
    fun onSuccess() {
        widget.get()?.hasImage = true
    }

    /** The image did not load; the widget keeps what it shows. */
    fun onError(error: Exception) {
    }
}
