package app.store

import app.keys.KeyEntry

/** Receives entries to file by key. */
interface KeyedStore {
    fun onEntry(entry: KeyEntry)
}
