// Stand-in for play-services-measurement's lite-proto message builder (GeneratedMessageLite.Builder; measurement internals, not served): b is the message being built, f() makes it safe to change, c() builds it.
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public abstract class q2_2 {
    /** The message being built. */
    public Object b;

    /** Whether b was handed out by c(), so that a change must go to a copy. */
    protected boolean built;

    protected q2_2(Object message) {
        this.b = message;
    }

    /** Copy-on-write: before a change, a message already built is replaced by its copy. */
    public final void f() {
        if (built) {
            b = copy(b);
            built = false;
        }
    }

    /** The built message; later changes go to a copy. */
    public final Object c() {
        built = true;
        return b;
    }

    /** Reads the fields of the encoded message into the one being built. */
    public final void mergeFrom(byte[] data) throws IOException {
        f();
        merge(b, data);
    }

    protected abstract Object copy(Object message);

    protected abstract void merge(Object message, byte[] data) throws IOException;
}
