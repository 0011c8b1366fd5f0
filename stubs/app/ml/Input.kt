// Stand-in for the initialization input of Play services' TensorFlow Lite runtime (play-services-tflite internals, not on the classpath): the native handle.
package app.ml

/** Input of a native model: the native handle it was created with. */
class Input(@JvmField val handle: Long)
