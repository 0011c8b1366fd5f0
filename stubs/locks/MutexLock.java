// Stand-in for kotlinx.coroutines.sync.Mutex (kotlinx-coroutines-core, role: a lock a suspend function waits on without blocking its thread).
package locks;

import coroutinecore.Continuation2;
import java.util.ArrayDeque;
import kotlin.Unit;

public final class MutexLock {
    private boolean locked;
    private final ArrayDeque<Continuation2> waiters = new ArrayDeque<>();

    /**
     * Takes the lock at once and answers true, or queues the waiter, which is resumed once the
     * lock passes to it, and answers false.
     */
    public boolean lock(Continuation2 waiter) {
        synchronized (this) {
            if (!locked) {
                locked = true;
                return true;
            }
            waiters.addLast(waiter);
            return false;
        }
    }

    /** Hands the lock to the first waiter, or frees it when none waits. */
    public void unlock() {
        Continuation2 next;
        synchronized (this) {
            next = waiters.pollFirst();
            if (next == null) {
                locked = false;
                return;
            }
        }
        next.resumeWith(Unit.INSTANCE);
    }
}
