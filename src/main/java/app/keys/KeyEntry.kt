package app.keys

/** An entry that a keyed store files under the key its policy gives it. */
interface KeyEntry
