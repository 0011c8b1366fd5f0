package app.dbquery

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * A query that Room's database runs: [query] is its SQL text, and [evaluate] binds its arguments
 * into the compiled statement. A query without placeholders binds nothing.
 */
interface QueryRule : SupportSQLiteQuery {
    var query: String?

    fun evaluate(statement: Statement)

    override val sql: String
        get() = checkNotNull(query) { "The query has no SQL text." }

    override val argCount: Int
        get() = 0

    override fun bindTo(statement: SupportSQLiteProgram) = evaluate(statement)
}
