// Stand-in for play-services-measurement's flag set (measurement feature flags; measurement internals, not served): the implementation the holder supplies.
package com.google.android.gms.internal.measurement;

public final class A3_2 implements D3_2 {
}
