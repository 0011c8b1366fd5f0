// Stand-in for play-services-measurement's interpreter scope (measurement internals, not served): the names defined while a rule runs, looked up in this scope first, then its parent.
package app.core2

import com.google.android.gms.internal.measurement.o_2

class Scope(@JvmField val parent: Scope?) {
    @JvmField
    val values: MutableMap<String, o_2> = HashMap()

    /** Defines (or redefines) the name in this scope. */
    fun define(name: String, value: o_2) {
        values[name] = value
    }

    /** The value bound to the name here or in a parent scope, or null when none is. */
    fun lookup(name: String): o_2? = values[name] ?: parent?.lookup(name)
}
