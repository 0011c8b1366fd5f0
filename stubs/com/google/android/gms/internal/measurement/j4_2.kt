// Stand-in for play-services-measurement's flag set (measurement feature flags; measurement internals, not served): the implementation the holder supplies.
package com.google.android.gms.internal.measurement

class j4_2 : i4_2
