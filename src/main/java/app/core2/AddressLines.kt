package app.core2

/**
 * The texts an address is shown with: the full line, the short line and the detail line under it.
 * Each stays null until the formatter fills it.
 */
class AddressLines {
    @JvmField var full: Any? = null
    @JvmField var short: Any? = null
    @JvmField var detail: Any? = null
}
