package app.requests

/**
 * Holds the screen that shows the pending requests.
 */
class RequestHolder(@JvmField val screen: Any?)
