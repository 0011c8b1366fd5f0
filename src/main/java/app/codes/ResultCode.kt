package app.codes

/**
 * A result code read from its number; [Unknown] stands for any number no code carries.
 */
enum class ResultCode(val code: Int) {
    Unknown(-1)
}
