package app.errors

/**
 * An error answer of the backend: its status is a constant of the backend's status list, read
 * by its position there.
 */
class ErrorResponse(@JvmField val status: Enum<*>)
