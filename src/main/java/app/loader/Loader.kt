package app.loader

/**
 * Loads data for models of some kind; handles tells whether it can take the given model.
 */
interface Loader {
    fun handles(model: Any): Boolean
}
