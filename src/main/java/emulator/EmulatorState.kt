package emulator

/**
 * What the emulator check found. The declaration order is read by position: DETECTED (0),
 * NOT_DETECTED (1), TIMEOUT (2, the check gave no answer in time).
 */
enum class EmulatorState {
    DETECTED,
    NOT_DETECTED,
    TIMEOUT
}
