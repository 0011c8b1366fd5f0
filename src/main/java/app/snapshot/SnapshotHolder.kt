package app.snapshot

import java.util.concurrent.atomic.AtomicReference

/** Keeps the latest [Snapshot] that a flow delivered. */
class SnapshotHolder {
    val latest: AtomicReference<Snapshot?> = AtomicReference(null)
}
