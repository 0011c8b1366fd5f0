/*
 * Process-wide slot for the shared FlagsContext: TfliteApiClient sets instance under lock with
 * double-checked locking and bumps refCount on each creation.
 */
package tflite;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public abstract class InstanceHolder {
    public static volatile FlagsContext instance;
    public static final Object lock = new Object();
    public static final AtomicInteger refCount;

    static {
        new AtomicReference<>();
        refCount = new AtomicInteger();
    }
}
