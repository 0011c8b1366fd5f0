package app.root

import app.context.PrefEnum

/**
 * Stored result of the root check; UNKNOWN is written when the check timed out.
 */
enum class RootStatus(private val stored: String) : PrefEnum {
    YES("yes"),
    NO("no"),
    UNKNOWN("unknown");

    override fun value(): String = stored
}
