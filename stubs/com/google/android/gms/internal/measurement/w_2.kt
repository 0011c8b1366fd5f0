// Stand-in for play-services-measurement's cached per-app value (measurement internals, not served): the value built from an app's config.
package com.google.android.gms.internal.measurement

class w_2(
    @JvmField val appId: String,
    @JvmField val config: T0_2,
)
