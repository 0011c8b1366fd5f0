// Stand-in for play-services-measurement's flag-set interface (measurement feature flags; measurement internals, not served): the flags of the set.
package com.google.android.gms.internal.measurement

interface F4_2 {
    companion object {
        @JvmField
        val d = MeasurementFlag<Boolean>("measurement.F4_2.d", false)

        @JvmField
        val b = MeasurementFlag<Boolean>("measurement.F4_2.b", false)
    }
}
