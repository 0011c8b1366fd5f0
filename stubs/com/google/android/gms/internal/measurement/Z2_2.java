// Stand-in for play-services-measurement's flag-set holder (measurement feature flags; measurement internals, not served): supplies the one instance of the flag set.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class Z2_2 {
    private static final b3_2 flags = new b3_2();

    public static final Supplier<Object> b = () -> flags;
}
