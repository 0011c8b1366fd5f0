package app.loader

import android.content.Context
import android.net.Uri

/**
 * Loads a Uri's data: a file Uri through the file loader, any other Uri through the Uri loader.
 */
class UriFileLoader(
    @JvmField val context: Context?,
    @JvmField val fileLoader: Loader,
    @JvmField val uriLoader: Loader,
    @JvmField val dataClass: Class<*>?
) : Loader {
    override fun handles(model: Any): Boolean = model is Uri

    /**
     * The loader that takes this Uri.
     */
    fun loaderFor(uri: Uri): Loader = if ("file" == uri.scheme) fileLoader else uriLoader
}
