/*
 * Queue entry for ThrottleQueue. It holds the Single to run, a permit cost fixed at 1, and the
 * Disposable stored once the entry is dispatched.
 */
package app.rx.single;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.atomic.AtomicReference;

public final class PendingSingle {
    public final AtomicReference disposable;
    public final int permits;
    public Single single;
    public PendingSingle() {
        this.permits = 1;
        this.disposable = new AtomicReference(null);
    }
}
