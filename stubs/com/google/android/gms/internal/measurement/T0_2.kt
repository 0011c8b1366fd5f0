// Stand-in for play-services-measurement's per-app config message (measurement internals, not served): the config's entries.
package com.google.android.gms.internal.measurement

class T0_2(
    @JvmField val entries: List<Any?>,
) {
    /** The number of entries in the config. */
    fun r(): Int = entries.size
}
