package app.loader

/** A loader whose results are kept in the given cache. */
class CachedLoader(@JvmField val cache: LoaderCache, @JvmField val kind: Int) : Loader {
    override fun handles(model: Any): Boolean = true
}
