package app.core2

import androidx.work.impl.WorkDatabase

/** A task over the work database; kind selects which. */
class WorkDatabaseTask(@JvmField val database: WorkDatabase, @JvmField val kind: Int)
