package data

import cache.CacheStore
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import queries.LookupQuery

/** A remote source of query results with a cache in front of it (CallbackHolder.load). */
class CachedRepository(
    @JvmField val store: CacheStore,
    @JvmField val remote: Function<LookupQuery, Single<Any>>,
)
