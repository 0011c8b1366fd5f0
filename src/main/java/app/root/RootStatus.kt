package app.root

import app.context.PrefEnum

/**
 * Result of the root check as stored under IS_ROOTED_KEY; UNKNOWN marks a skipped check.
 */
enum class RootStatus : PrefEnum {
    YES,
    NO,
    UNKNOWN;

    override fun value(): String = name
}
