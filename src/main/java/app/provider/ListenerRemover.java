/*
 * Undoes a pending registration when a subscription is cancelled. Kinds 0 and 1 both remove the
 * queued entry of the owning ReCaptchaV3Client whose value is this exact emitter. Any other kind
 * treats the owner as a ThrottleQueue and the second object as a PendingSingle, takes it off the
 * queue and disposes its task.
 */
package app.provider;

import app.rx.single.PendingSingle;
import app.rx.single.ThrottleQueue;
import app.util4.KeyValueEntry;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Cancellable;

import java.util.Iterator;

/**
 * Removes a pending entry from its owner when the subscription is cancelled.
 */
public final class ListenerRemover implements Cancellable {

    public final int kind;
    public final Object owner;
    public final Object emitter;

    public ListenerRemover(int kind, Object owner, Object emitter) {
        this.kind = kind;
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public final void cancel() {
        switch (kind) {
            case 0: {
                Iterator iterator = ((ReCaptchaV3Client) owner).pendingCallbacks.iterator();
                while (iterator.hasNext()) {
                    // Compared by identity, and the loop stops after the first hit, so at most one
                    // entry is removed even if the same emitter was queued twice.
                    if (((KeyValueEntry) iterator.next()).value == (SingleEmitter) emitter) {
                        iterator.remove();
                        break;
                    }
                }
                break;
            }
            case 1: {
                Iterator iterator = ((ReCaptchaV3Client) owner).pendingCallbacks.iterator();
                while (iterator.hasNext()) {
                    if (((KeyValueEntry) iterator.next()).value == (SingleEmitter) emitter) {
                        iterator.remove();
                        break;
                    }
                }
                break;
            }
            default:
                ThrottleQueue throttle = (ThrottleQueue) owner;
                PendingSingle pendingSingle = (PendingSingle) emitter;

                // Removed under the queue's lock. The task is disposed after the lock is released.
                synchronized (throttle.lock) {
                    throttle.pending.remove(pendingSingle);
                }

                Disposable pendingTask = (Disposable) pendingSingle.disposable.get();
                // Skips a task that is not yet set or is already disposed.
                if (pendingTask != null && !pendingTask.isDisposed()) {
                    pendingTask.dispose();
                }
                break;
        }
    }
}
