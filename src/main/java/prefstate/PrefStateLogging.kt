package prefstate

import app.logging.Logger3

/** The logger of the states kept in the preferences. */
object PrefStateLogging {
    @JvmField
    val logger: Logger3 = Logger3.forClass(PrefStateLogging::class.java)
}
