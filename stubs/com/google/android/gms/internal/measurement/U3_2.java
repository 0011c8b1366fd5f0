// Stand-in for play-services-measurement's flag-set holder (measurement feature flags; measurement internals, not served): supplies the one instance of the flag set.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class U3_2 {
    private static final X3_2 flags = new X3_2();

    public static final Supplier<Object> b = () -> flags;
}
