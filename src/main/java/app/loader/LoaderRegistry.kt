package app.loader

/**
 * The loaders known to the app, each registered for a model class and the data class it yields.
 * build finds the first loader registered for a model class (or a superclass of it) and data
 * class.
 */
open class LoaderRegistry {

    private class Entry(val modelClass: Class<*>, val dataClass: Class<*>?, val loader: Loader)

    private val entries = ArrayList<Entry>()

    @Synchronized
    fun register(modelClass: Class<*>, dataClass: Class<*>?, loader: Loader) {
        entries.add(Entry(modelClass, dataClass, loader))
    }

    @Synchronized
    fun build(modelClass: Class<*>, dataClass: Class<*>?): Loader {
        for (entry in entries) {
            if (entry.modelClass.isAssignableFrom(modelClass) && (dataClass == null || entry.dataClass == dataClass)) {
                return entry.loader
            }
        }
        throw NoSuchElementException("No loader for model $modelClass and data $dataClass")
    }
}
