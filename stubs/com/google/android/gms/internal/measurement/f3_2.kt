// Stand-in for play-services-measurement's flag-set interface (measurement config flags; measurement internals, not served): the flags of the set.
package com.google.android.gms.internal.measurement

interface f3_2 {
    companion object {
        @JvmField
        val a = MeasurementFlag<Long>("measurement.f3_2.a", 0L)
        @JvmField
        val T = MeasurementFlag<Long>("measurement.f3_2.T", 0L)
        @JvmField
        val p = MeasurementFlag<Long>("measurement.f3_2.p", 0L)
        @JvmField
        val b0 = MeasurementFlag<Long>("measurement.f3_2.b0", 0L)
        @JvmField
        val z = MeasurementFlag<Long>("measurement.f3_2.z", 0L)
        @JvmField
        val D = MeasurementFlag<Long>("measurement.f3_2.D", 0L)
        @JvmField
        val Y = MeasurementFlag<Long>("measurement.f3_2.Y", 0L)
        @JvmField
        val k = MeasurementFlag<Long>("measurement.f3_2.k", 0L)
    }
}
