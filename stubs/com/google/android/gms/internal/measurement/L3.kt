// Stand-in for play-services-measurement's flag set (measurement feature flags; measurement internals, not served): the implementation the holder supplies.
package com.google.android.gms.internal.measurement

class L3 : K3_2
