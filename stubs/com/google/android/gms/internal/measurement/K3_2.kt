// Stand-in for play-services-measurement's flag-set interface (measurement feature flags; measurement internals, not served): the flags of the set.
package com.google.android.gms.internal.measurement

interface K3_2 {
    companion object {
        @JvmField
        val c = MeasurementFlag<Boolean>("measurement.K3_2.c", false)

        @JvmField
        val a = MeasurementFlag<Boolean>("measurement.K3_2.a", false)
    }
}
