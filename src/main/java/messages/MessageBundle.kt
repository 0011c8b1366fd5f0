package messages

/**
 * Shortens the stack traces that go into a crash message, so one deep trace cannot fill it.
 */
interface MessageBundle {

    fun trimStackTrace(stackTrace: Array<StackTraceElement?>?): Array<StackTraceElement?>?
}
