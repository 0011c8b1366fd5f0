// Stand-in for play-services-measurement's flag-set interface (measurement feature flags; measurement internals, not served): the flags of the set.
package com.google.android.gms.internal.measurement;

public interface D3_2 {
    MeasurementFlag<Boolean> a = new MeasurementFlag<>("measurement.D3_2.a", Boolean.FALSE);
}
