package sessionsource

import io.reactivex.rxjava3.core.Observable

/** Gives the stream of states for an input value. */
interface StateProvider {
    fun observe(input: Any): Observable<Any>
}
