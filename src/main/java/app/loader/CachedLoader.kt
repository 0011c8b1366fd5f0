package app.loader

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache

/**
 * The loader for Glide URL models, keeping the URLs it has seen in the given model cache (as
 * Glide's HttpGlideUrlLoader does).
 */
class CachedLoader(@JvmField val cache: ModelCache<*, *>, @JvmField val kind: Int) : Loader {
    override fun handles(model: Any): Boolean = model is GlideUrl
}
