// Stand-in for a WorkManager internal task over androidx.work.impl.WorkDatabase (a compiled lambda of work-runtime, which names it only by number).
package app.core2

import androidx.work.impl.WorkDatabase

/** A task over the work database; kind selects which. */
class WorkDatabaseTask(@JvmField val database: WorkDatabase, @JvmField val kind: Int)
