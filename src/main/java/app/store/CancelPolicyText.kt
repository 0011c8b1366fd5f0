package app.store

import app.keys.KeyEntry

/** Gives the key an entry is filed under. */
interface CancelPolicyText {
    fun keyOf(entry: KeyEntry): Any
}
