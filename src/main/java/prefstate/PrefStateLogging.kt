package prefstate

import app.logging.Logger

/** The logger of the states kept in the preferences. */
object PrefStateLogging {
    @JvmField
    val logger: Logger = Logger.forClass(PrefStateLogging::class.java)
}
