package app.snapshot

/** A value taken at one moment and handed on as the latest one. */
interface Snapshot
