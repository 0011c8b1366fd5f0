// Stand-in for androidx.datastore.core.DataStore (datastore-core, not on the classpath; datastore-preferences 1.1.1 resolves here, so datastore-core may be served): a store's data flow and its update.
package A0

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

interface i {
    /** The stored data, as it changes (DataStore.data). */
    fun a(): Flow<Any?>

    /** Replaces the data with what [transform] makes of it and gives the new data (DataStore.updateData, suspending). */
    fun f(transform: Function2<Any?, Any?, Any?>, continuation: Continuation<Any?>): Any?
}
