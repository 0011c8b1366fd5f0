/*
 * Serializes values and terminal signals to a downstream sink. While emitting is set, offerAt
 * appends values to a queue of linked four-slot chunks under the lock. Otherwise it marks the fast
 * path and delivers directly through test, after which later offers skip the lock entirely.
 * drainQueue repeatedly detaches the whole queue under the lock and replays it, and it clears
 * emitting once the queue is empty. test turns the COMPLETE marker and ErrorNotification into
 * onComplete and onError; cancel flags the subscriber and removes it from the parent registry
 * once.
 */
package subscriptions;

import buffer.BufferNode;

import observers.SubscriberSink;

import predicates.Cancellable;

import signals.ErrorNotification;
import signals.NotificationSignal;

import streams.Subscriber;

public final class BufferedSubscriber implements Subscriber, Cancellable {
    public boolean next;
    public boolean emitting;
    public BufferNode queue;
    public boolean fastPath;
    /**
     * This field is volatile because offerAt and drainQueue read it outside the lock.
     */
    public volatile boolean cancelled;
    public long index;
    public final SubscriberSink downstream;
    public final SubscriberRegistry parent;

    public BufferedSubscriber(SubscriberSink downstream, SubscriberRegistry parent) {
        this.downstream = downstream;
        this.parent = parent;
    }

    @Override
    public final void cancel() {
        // Repeated cancel calls are no-ops, so parent.remove runs at most once.
        if (this.cancelled) {
            return;
        }
        this.cancelled = true;
        this.parent.remove(this);
    }

    public final void drainQueue() {
        BufferNode bufferNode;
        // A terminal signal stops the current batch; the loop then re-checks for newly queued items
        outer:
        while (!this.cancelled) {
            synchronized (this) {
                bufferNode = this.queue;
                if (bufferNode == null) {
                    this.emitting = false;
                    return;
                }
                // The queue is detached under the lock so offerAt can start a fresh one while this
                // batch is replayed outside the lock.
                this.queue = null;
            }
            Object[] objArr = (Object[]) bufferNode.head;
            while (objArr != null) {
                // Slots 0 to 3 of each chunk hold values and slot 4 links to the next chunk. A
                // null slot marks the end of a partly filled last chunk.
                for (int i = 0; i < 4; i++) {
                    Object obj = objArr[i];
                    if (obj == null) {
                        break;
                    } else if (test(obj)) {
                        continue outer;
                    }
                }
                // Moving to the next chunk through slot 4 visits values in offer order.
                objArr = (Object[]) objArr[4];
            }
        }
    }

    public final void offerAt(long stamp, Object value) {
        if (this.cancelled) {
            return;
        }
        if (!this.fastPath) {
            synchronized (this) {
                if (this.cancelled) {
                    return;
                }
                // A stamp equal to index drops the value without queuing or delivering it; index
                // starts at 0.
                if (this.index == stamp) {
                    return;
                }
                if (this.emitting) {
                    BufferNode bufferNodeFor = this.queue;
                    if (bufferNodeFor == null) {
                        bufferNodeFor = new BufferNode();
                        this.queue = bufferNodeFor;
                    }
                    int offset = bufferNodeFor.size;
                    // When the tail chunk is full, a new five-slot array is linked through the old
                    // tail's slot 4. For example, the fifth value lands in slot 0 of the second
                    // chunk and size becomes 1.
                    if (offset == 4) {
                        Object[] objArr = new Object[5];
                        ((Object[]) bufferNodeFor.tail)[4] = objArr;
                        bufferNodeFor.tail = objArr;
                        offset = 0;
                    }
                    ((Object[]) bufferNodeFor.tail)[offset] = value;
                    bufferNodeFor.size = offset + 1;
                    return;
                }
                this.next = true;
            }
            // From here on, offers go straight to test without locking or checking the stamp.
            this.fastPath = true;
        }
        test(value);
    }

    @Override
    public final boolean test(Object value) {
        boolean result = true;
        // After cancellation every signal is ignored, and true is returned so a drain stops its
        // current batch.
        if (this.cancelled) {
            return result;
        } else {
            SubscriberSink subscriberSink = this.downstream;
            // COMPLETE is matched by identity, so only that exact marker instance completes the
            // sink.
            if (value == NotificationSignal.COMPLETE) {
                subscriberSink.onComplete();
            } else if (value instanceof ErrorNotification) {
                subscriberSink.onError(((ErrorNotification) value).error);
            } else {
                subscriberSink.onNext(value);
                // Only ordinary values return false, so a drain keeps going through the batch.
                return false;
            }
        }
        return result;
    }
}
