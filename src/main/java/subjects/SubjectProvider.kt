package subjects

import io.reactivex.rxjava3.core.Observable

/**
 * Supplies the stream whose first value a one-off migration reads.
 */
interface SubjectProvider {
    fun subject(): Observable<Any>
}
