package app.loader

/**
 * Builds a loader from the loaders of a registry.
 */
interface FileLoaderFactory {
    fun createFileLoader(modelLoaderFactory: LoaderRegistry): Loader
}
