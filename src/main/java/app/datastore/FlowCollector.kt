package app.datastore

/**
 * Gives a transform the stored data and stores what it returns, as the data store's initializers
 * do with their migrations.
 */
interface FlowCollector {
    suspend fun collect(transform: suspend (Any?) -> Any?): Any?
}
