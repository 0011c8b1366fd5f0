/*
 * Error predicate that counts each Throwable it receives in a shared AtomicInteger and accepts
 * every one by returning true. Both modes behave the same, and the counter is the only state they
 * touch.
 */
package app.dispatch5;

import io.reactivex.rxjava3.functions.Predicate;

import java.util.concurrent.atomic.AtomicInteger;

public final class CountdownMapper implements Predicate {
    public final int mode;
    public final AtomicInteger failures;

    public CountdownMapper(AtomicInteger atomicInteger, int i) {
        this.mode = i;
        this.failures = atomicInteger;
    }

    @Override // io.reactivex.rxjava3.functions.Predicate
    public final boolean test(Object obj) {
        int i = this.mode;
        Throwable th = (Throwable) obj;
        switch (i) {
            case 0:
                // incrementAndGet keeps the count correct when errors arrive on several threads.
                this.failures.incrementAndGet();
                return true;
            default:
                this.failures.incrementAndGet();
                return true;
        }
    }
}
