package app.loader

/** Builds a loader over the registry's entries. */
interface LoaderProvider {
    fun createSession(registry: LoaderRegistry): Loader
}
