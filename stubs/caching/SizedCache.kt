// Stand-in for play-services-measurement's size-bounded cache base (measurement internals, not served): an LRU cache whose create() fills misses.
package caching

import android.util.LruCache

open class SizedCache(maxSize: Int) : LruCache<Any, Any>(maxSize)
