// Stand-in for play-services-measurement's Phenotype flag (PhenotypeFlag; measurement internals, not served): a named flag whose value is the one set for its name, else its default.
package com.google.android.gms.internal.measurement

import java.util.concurrent.ConcurrentHashMap

class MeasurementFlag<T>(@JvmField val name: String, @JvmField val defaultValue: T) {
    /** The flag's current value. */
    @Suppress("UNCHECKED_CAST")
    fun a(): T = (values[name] as T?) ?: defaultValue

    companion object {
        private val values = ConcurrentHashMap<String, Any>()

        /** Sets the value a flag of this name reads from now on; null goes back to the default. */
        @JvmStatic
        fun set(name: String, value: Any?) {
            if (value == null) values.remove(name) else values[name] = value
        }
    }
}
