package app.ml

/** Input of a native model: the native handle it was created with. */
class Input(@JvmField val handle: Long)
