package app.state

/**
 * Holds the latest value of a screen's model.
 */
class ValueHolder {
    @JvmField var value: Any? = null
}
