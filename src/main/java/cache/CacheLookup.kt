package cache

import java.util.concurrent.Callable
import queries.LookupQuery

/**
 * Reads the query's cached value stored at or after [time]; a null result leaves the Maybe that
 * runs it empty (CallbackHolder.load then fetches).
 */
class CacheLookup(
    @JvmField val store: CacheStore,
    @JvmField val time: Long,
    @JvmField val query: LookupQuery,
) : Callable<Any?> {
    override fun call(): Any? = store.get(query, time)
}
