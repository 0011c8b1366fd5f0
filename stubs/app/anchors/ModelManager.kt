// Stand-in for Stripe card scan's model manager (com.stripe.android.stripecardscan, not served): creates its model fetcher once, from the application context, under a lock.
package app.anchors

import android.content.Context
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class ModelManager<T>(
    /** Which manager this is. */
    @JvmField val kind: Int,
) {
    private val lock = Mutex()
    private var fetcher: T? = null
    private var created = false

    abstract fun createFetcher(context: Context): T

    /** The fetcher, created on the first call; later calls reuse it. */
    suspend fun fetcher(context: Context): T = lock.withLock {
        if (!created) {
            fetcher = createFetcher(context.applicationContext)
            created = true
        }
        @Suppress("UNCHECKED_CAST")
        fetcher as T
    }
}
