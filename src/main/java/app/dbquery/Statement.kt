package app.dbquery

import androidx.sqlite.db.SupportSQLiteProgram

/** The compiled statement that a [QueryRule] binds its arguments into. */
typealias Statement = SupportSQLiteProgram
