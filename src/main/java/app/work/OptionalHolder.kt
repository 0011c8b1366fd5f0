package app.work

import androidx.work.impl.WorkDatabase

/**
 * Hands out WorkManager's next alarm-manager id from the preferences of its database.
 */
class OptionalHolder(@JvmField val database: WorkDatabase)
