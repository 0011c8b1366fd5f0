package streams

import app.events2.CallbackHolder
import io.reactivex.rxjava3.core.Observable
import queries.RouteQuery

/**
 * Joins an order's stops and its pickup time (OptionsLoader): each latest pair is looked up in the
 * holder's cached repository as a [RouteQuery] at the pickup time, and [combined] emits the routes
 * found, the newest pair's lookup replacing any still running.
 */
class ObservableCombiner(holder: CallbackHolder, points: Observable<*>, pickupTimes: Observable<*>) {
    @JvmField
    val combined: Observable<Any> =
        Observable.combineLatest(points, pickupTimes, StreamFunctions(15))
            .switchMapSingle { value ->
                val pair = value as Pair<*, *>
                val pickupTime = pair.second as Long
                holder.load(RouteQuery(pair.first as List<*>, pickupTime), pickupTime)
            }
}
