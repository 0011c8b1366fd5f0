package app.errors

/** A required algorithm or setting is missing on this device. */
class LogConfig(cause: Throwable?, message: String) : IllegalStateException(message, cause)
