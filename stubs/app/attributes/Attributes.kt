// Stand-in for grpc-api's io.grpc.Attributes (this copy reads its private constructor and map): an immutable map of attribute keys, compared by identity, to values.
package app.attributes

import java.util.IdentityHashMap

class Attributes(@JvmField val data: IdentityHashMap<Any?, Any?>) {
    /** The key's value, or null when the key has none. */
    operator fun get(key: AttributeKey): Any? = data[key]

    val keys: Set<Any?>
        get() = java.util.Collections.unmodifiableSet(data.keys)

    override fun toString(): String = data.toString()

    companion object {
        @JvmField
        val EMPTY = Attributes(IdentityHashMap())
    }
}
