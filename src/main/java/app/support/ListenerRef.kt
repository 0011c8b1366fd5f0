package app.support

/**
 * Holds a listener that is set later, so a consumer can reach it once it exists.
 */
open class ListenerRef {
    @JvmField var listener: Any? = null
}
