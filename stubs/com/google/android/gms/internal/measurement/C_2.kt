// Stand-in for play-services-measurement's interpreter callback (measurement internals, not served): takes a value and hands back the scope it was put in.
package com.google.android.gms.internal.measurement

interface C_2 {
    fun f(p0: o_2): Any?
}
