// Stand-in for play-services-measurement's blocking result receiver (measurement internals, not served): a task hands it one result bundle, a caller waits a bounded time for it.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class W_2 {
    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile Bundle result;

    /** Hands over the result; callers waiting for it wake up. */
    public void deliver(Bundle bundle) {
        result = bundle;
        latch.countDown();
    }

    /** Waits up to timeoutMillis for the result; null when none came in time or the wait was interrupted. */
    public Bundle b(long timeoutMillis) {
        try {
            latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        return result;
    }

    /** The result's value ("r") as a string, waiting up to timeoutMillis. */
    public String H(long timeoutMillis) {
        return (String) c(b(timeoutMillis), String.class);
    }

    /** The bundle's value ("r") when it is of the given type; null otherwise or for a null bundle. */
    public static Object c(Bundle bundle, Class type) {
        if (bundle == null) {
            return null;
        }
        Object value = bundle.get("r");
        return type.isInstance(value) ? value : null;
    }
}
