// Stand-in for play-services-measurement's event message builder (measurement proto internals, not served): builds a k1_2 event.
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public final class j1 extends q2_2 {
    public j1(k1_2 message) {
        super(message);
    }

    @Override
    protected Object copy(Object message) {
        return ((k1_2) message).copy();
    }

    @Override
    protected void merge(Object message, byte[] data) throws IOException {
        ((k1_2) message).mergeFrom(data);
    }
}
