// Stand-in for play-services-measurement's flag-set interface (measurement feature flags; measurement internals, not served): the flags of the set.
package com.google.android.gms.internal.measurement;

public interface W3_2 {
    MeasurementFlag<Boolean> b = new MeasurementFlag<>("measurement.W3_2.b", Boolean.FALSE);
}
