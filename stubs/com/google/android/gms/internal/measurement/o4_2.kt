// Stand-in for play-services-measurement's flag-set interface (measurement feature flags; measurement internals, not served): the flags of the set.
package com.google.android.gms.internal.measurement

interface o4_2 {
    companion object {
        @JvmField
        val a = MeasurementFlag<Boolean>("measurement.o4_2.a", false)
        @JvmField
        val d = MeasurementFlag<Long>("measurement.o4_2.d", 0L)
        @JvmField
        val e = MeasurementFlag<Long>("measurement.o4_2.e", 0L)
    }
}
