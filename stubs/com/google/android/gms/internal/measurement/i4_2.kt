// Stand-in for play-services-measurement's flag-set interface (measurement feature flags; measurement internals, not served): the flags of the set.
package com.google.android.gms.internal.measurement

interface i4_2 {
    companion object {
        @JvmField
        val b = MeasurementFlag<Boolean>("measurement.i4_2.b", false)

        @JvmField
        val a = MeasurementFlag<Boolean>("measurement.i4_2.a", false)
    }
}
