package shared

import android.widget.ImageView
import app.tasks2.ImageLoader
import app.widget.ImageDataWidget

/**
 * Loads row images into image widgets.
 */
object ImageLoading {

    /**
     * Shows the image at [url] in [target]; a null url clears it. A load still pending in
     * [loader] for the same view is cancelled first, so a recycled row never shows an old image.
     */
    @JvmStatic
    fun load(loader: ImageLoader, url: String?, target: ImageDataWidget) {
        val imageView = target.view as ImageView?
        if (imageView != null) {
            loader.cancelExistingRequest(imageView)
        }
        target.loadUrl(url)
    }
}
