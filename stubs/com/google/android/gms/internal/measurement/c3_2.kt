// Stand-in for play-services-measurement's flag set (measurement config flags; measurement internals, not served): the implementation the holder supplies.
package com.google.android.gms.internal.measurement

class c3_2 : f3_2
