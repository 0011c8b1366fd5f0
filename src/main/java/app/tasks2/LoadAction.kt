package app.tasks2

import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.widget.ImageView
import callbacks.LoadCallback
import java.lang.ref.WeakReference

/**
 * A queued load into one image view. The view is held weakly, so a screen that goes away is not
 * kept alive by its pending images.
 */
class LoadAction(
    val loader: ImageLoader,
    target: ImageView,
    val request: LoadRequest,
    val key: String,
    var callback: LoadCallback?,
    val noFade: Boolean
) {
    val target = WeakReference(target)
    @Volatile
    var cancelled = false

    fun complete(bitmap: Bitmap) {
        val view = target.get() ?: return
        val placeholder = view.drawable
        if (placeholder is Animatable) {
            placeholder.stop()
        }
        // Loaded from the network or disk (2), so it fades in unless noFade is set.
        view.setImageDrawable(FadeDrawable(loader.context, bitmap, placeholder, 2, noFade))
        callback?.onSuccess()
    }

    fun error(error: Exception) {
        if (target.get() == null) return
        callback?.onError(error)
    }

    fun cancel() {
        cancelled = true
        callback = null
    }
}
