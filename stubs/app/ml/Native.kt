// Stand-in for the native initializer of Play services' TensorFlow Lite runtime (play-services-tflite internals, not on the classpath).
package app.ml

/** The native side of a model. */
interface Native {
    fun initializeNative(handle: Long)
}
