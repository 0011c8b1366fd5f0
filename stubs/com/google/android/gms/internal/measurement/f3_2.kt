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
        @JvmField
        val M = MeasurementFlag<Long>("measurement.f3_2.M", 0L)
        @JvmField
        val N = MeasurementFlag<Long>("measurement.f3_2.N", 0L)
        @JvmField
        val P = MeasurementFlag<Long>("measurement.f3_2.P", 0L)
        @JvmField
        val Q = MeasurementFlag<Long>("measurement.f3_2.Q", 0L)
        @JvmField
        val X = MeasurementFlag<Long>("measurement.f3_2.X", 0L)
        @JvmField
        val o = MeasurementFlag<Long>("measurement.f3_2.o", 0L)
        @JvmField
        val r = MeasurementFlag<Long>("measurement.f3_2.r", 0L)
        @JvmField
        val t = MeasurementFlag<Long>("measurement.f3_2.t", 0L)
        @JvmField
        val v = MeasurementFlag<Long>("measurement.f3_2.v", 0L)
        @JvmField
        val F = MeasurementFlag<Long>("measurement.f3_2.F", 0L)
        @JvmField
        val e = MeasurementFlag<Long>("measurement.f3_2.e", 0L)
        @JvmField
        val K = MeasurementFlag<Long>("measurement.f3_2.K", 0L)
        @JvmField
        val i = MeasurementFlag<Long>("measurement.f3_2.i", 0L)
        @JvmField
        val d = MeasurementFlag<Long>("measurement.f3_2.d", 0L)
        @JvmField
        val n = MeasurementFlag<Long>("measurement.f3_2.n", 0L)
        @JvmField
        val s = MeasurementFlag<Long>("measurement.f3_2.s", 0L)
        @JvmField
        val C = MeasurementFlag<String>("measurement.f3_2.C", "")
        @JvmField
        val f = MeasurementFlag<String>("measurement.f3_2.f", "")
        @JvmField
        val g = MeasurementFlag<String>("measurement.f3_2.g", "")
        @JvmField
        val l = MeasurementFlag<String>("measurement.f3_2.l", "")
        @JvmField
        val y = MeasurementFlag<String>("measurement.f3_2.y", "")
        @JvmField
        val E = MeasurementFlag<String>("measurement.f3_2.E", "")
        @JvmField
        val c0 = MeasurementFlag<String>("measurement.f3_2.c0", "")
        @JvmField
        val H = MeasurementFlag<String?>("measurement.f3_2.H", null)
        @JvmField
        val I = MeasurementFlag<String?>("measurement.f3_2.I", null)
        @JvmField
        val x = MeasurementFlag<Boolean>("measurement.f3_2.x", false)
    }
}
