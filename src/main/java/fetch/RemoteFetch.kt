package fetch

import data.CachedRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier
import queries.LookupQuery

/**
 * Fetches the query from the repository's remote source when the cache had nothing fresh
 * enough; the result is stored under the query with [time], so a lookup at [time] then finds it.
 */
class RemoteFetch(
    @JvmField val repository: CachedRepository,
    @JvmField val query: LookupQuery,
    @JvmField val time: Long,
) : Supplier<SingleSource<Any>> {
    override fun get(): SingleSource<Any> {
        val fetched: Single<Any> = repository.remote.apply(query)
        return fetched.doOnSuccess { value -> repository.store.put(query, value, time) }.map { it }
    }
}
