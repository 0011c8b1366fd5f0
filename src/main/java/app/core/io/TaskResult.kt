package app.core.io

/**
 * The outcome a finished task hands to its owner's handler.
 */
open class TaskResult(@JvmField val value: Any?, @JvmField val error: Throwable?)
