// Stand-in for play-services-measurement's flag-set interface (measurement feature flags; measurement internals, not served): the flags of the set.
package com.google.android.gms.internal.measurement

interface u4_2 {
    companion object {
        @JvmField
        val a = MeasurementFlag<Boolean>("measurement.u4_2.a", false)
        @JvmField
        val b = MeasurementFlag<Boolean>("measurement.u4_2.b", false)
        @JvmField
        val e = MeasurementFlag<Boolean>("measurement.u4_2.e", false)
        @JvmField
        val i = MeasurementFlag<Boolean>("measurement.u4_2.i", false)
        @JvmField
        val d = MeasurementFlag<Boolean>("measurement.u4_2.d", false)
        @JvmField
        val h = MeasurementFlag<Boolean>("measurement.u4_2.h", false)
    }
}
