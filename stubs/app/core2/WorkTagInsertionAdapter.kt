// Stand-in for WorkManager's WorkTagDao_Impl insertion adapter (a compiled anonymous class of work-runtime, which names it only by number): inserts WorkTag rows.
package app.core2

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkTag

class WorkTagInsertionAdapter(database: WorkDatabase, @JvmField val kind: Int) : EntityInsertionAdapter<WorkTag>(database) {
    override fun createQuery(): String = "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: WorkTag) {
        statement.bindString(1, entity.tag)
        statement.bindString(2, entity.workSpecId)
    }
}
