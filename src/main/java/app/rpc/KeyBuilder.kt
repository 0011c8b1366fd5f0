package app.rpc

/** Builds a key set step by step. */
class KeyBuilder : KeyOperation {
    @JvmField
    val keys = ArrayList<Any>()
}
