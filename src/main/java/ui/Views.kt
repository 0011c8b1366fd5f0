package ui

/** Lazily looked-up views of the screens. */
object Views {

    /**
     * A view (or its binding) looked up by [initializer] on first read and kept; unsynchronised,
     * as views are only read on the main thread, and never before the layout is set.
     */
    @JvmStatic
    fun <T> lazyView(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
}
