package app.values2

import app.context.PrefEnum

/**
 * Result of the emulator check as stored under IS_EMULATOR_KEY; UNKNOWN marks a skipped check.
 */
enum class EmulatorStatus : PrefEnum {
    YES,
    NO,
    UNKNOWN;

    override fun value(): String = name
}
