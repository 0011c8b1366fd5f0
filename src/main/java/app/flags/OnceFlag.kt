package app.flags

/** A flag that a one-time action sets once it has run. */
class OnceFlag {
    @JvmField
    var isSet: Boolean = false
}
