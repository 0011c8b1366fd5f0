// Stand-in for play-services-measurement's flag-set interface (measurement feature flags; measurement internals, not served): the flags of the set.
package com.google.android.gms.internal.measurement

interface A4_2 {
    companion object {
        @JvmField
        val b = MeasurementFlag<Boolean>("measurement.A4_2.b", false)
        @JvmField
        val a = MeasurementFlag<Boolean>("measurement.A4_2.a", false)
    }
}
