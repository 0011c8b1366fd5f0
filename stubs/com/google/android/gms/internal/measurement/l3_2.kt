// Stand-in for play-services-measurement's flag-set interface (measurement feature flags; measurement internals, not served): the flags of the set.
package com.google.android.gms.internal.measurement

interface l3_2 {
    companion object {
        @JvmField
        val a = MeasurementFlag<Long>("measurement.l3_2.a", 0L)
    }
}
