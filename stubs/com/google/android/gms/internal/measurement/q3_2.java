// Stand-in for play-services-measurement's flag-set holder (measurement feature flags; measurement internals, not served): supplies the one instance of the flag set.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class q3_2 {
    private static final t3_2 flags = new t3_2();

    public static final Supplier<Object> b = () -> flags;
}
