package app.listeners

/**
 * Holds a registered listener and the key it was registered under, until it is unregistered.
 */
class ListenerSlot {
    @JvmField
    var listener: Any? = null

    @JvmField
    var listenerKey: Any? = null
}
