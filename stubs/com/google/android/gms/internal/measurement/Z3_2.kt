// Stand-in for play-services-measurement's flag-set holder (measurement feature flags; measurement internals, not served): supplies the one instance of the flag set.
package com.google.android.gms.internal.measurement

import java.util.function.Supplier

class Z3_2 {
    companion object {
        private val flags = Y3_2()

        @JvmField
        val b: Supplier<Any> = Supplier { flags }
    }
}
