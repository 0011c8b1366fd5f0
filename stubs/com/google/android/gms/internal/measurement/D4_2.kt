// Stand-in for play-services-measurement's flag-set holder (measurement feature flags; measurement internals, not served): supplies the one instance of the flag set.
package com.google.android.gms.internal.measurement

import java.util.function.Supplier

class D4_2 {
    companion object {
        private val flags = C4_2()

        @JvmField
        val b: Supplier<Any> = Supplier { flags }

        /** The flag set, read before a flag-guarded step. */
        @JvmStatic
        fun a(): Any = b.get()
    }
}
