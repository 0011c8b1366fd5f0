package app.cache

import android.content.Context

/**
 * A JSON entry cached in one of the app's private files; reads lock on the store.
 */
class FileCacheStore(@JvmField val context: Context, @JvmField val fileName: String)
