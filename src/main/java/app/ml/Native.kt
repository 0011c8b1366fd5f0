package app.ml

/** The native side of a model. */
interface Native {
    fun initializeNative(handle: Long)
}
