package lazyutil

/** Lazies of the screens' views and presenters. */
object Lazies {

    /**
     * A value built by [initializer] on first read and kept; unsynchronised, so it must only be
     * read on the main thread.
     */
    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
}
