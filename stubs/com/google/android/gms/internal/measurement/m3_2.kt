// Stand-in for play-services-measurement's flag-set interface (measurement feature flags; measurement internals, not served): the flags of the set.
package com.google.android.gms.internal.measurement

interface m3_2 {
    companion object {
        @JvmField
        val d = MeasurementFlag<Boolean>("measurement.m3_2.d", false)

        @JvmField
        val c = MeasurementFlag<Boolean>("measurement.m3_2.c", false)
    }
}
