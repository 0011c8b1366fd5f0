// Stand-in for WorkManager's WorkTagDao_Impl delete statement (a compiled anonymous class of work-runtime, which names it only by number): removes a work spec's tags.
package app.core2

import androidx.room.SharedSQLiteStatement
import androidx.work.impl.WorkDatabase

class WorkTagDeletionStatement(database: WorkDatabase, @JvmField val kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM worktag WHERE work_spec_id=?"
}
