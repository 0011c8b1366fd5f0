/*
 * Narrows the sender's TimeSyncer range using bounds from one ping/pong exchange. The range is
 * intersected or replaced while holding the syncer's lock, and validity is published on the
 * syncer's subject. The sender then learns through onDisconnected whether the range changed.
 * Nothing happens when the sender has no syncer.
 */
package app.session2;

import io.reactivex.rxjava3.functions.Action;

import app.messaging.queue.MessageSender;

import app.time.TimeSyncer;

public final class TimeRangeAdjuster implements Action {
    public final MessageSender connection;
    /**
     * The first value from PingSyncJob. The lower bound is derived from both fields, not taken
     * from this one.
     */
    public final long rangeMin;
    public final long rangeMax;

    public TimeRangeAdjuster(MessageSender conn, long min, long max) {
        this.connection = conn;
        this.rangeMin = min;
        this.rangeMax = max;
    }

    @Override
    public final void run() {
        MessageSender sender = this.connection;
        long localRangeMin = this.rangeMin;
        long localRangeMax = this.rangeMax;

        TimeSyncer syncer = sender.connection;
        boolean adjusted;

        if (syncer != null) {
            // With the values 300 and 150 from a pong, the new range is [-150, 150].
            long newDelta = localRangeMax - localRangeMin;

            synchronized (syncer) {
                adjusted = true;

                // This check fails only when the first value is negative, since then max - min
                // exceeds max.
                if (newDelta > localRangeMax) {
                    throw new RuntimeException("min > max");
                }

                long oldValue = syncer.rangeMin;
                // An inverted stored range is replaced outright, and the change is reported.
                if (oldValue > syncer.rangeMax) {
                    // Existing delta is inverted; overwrite
                    syncer.rangeMin = newDelta;
                    syncer.rangeMax = localRangeMax;
                } else {
                    // Intersect ranges
                    long leftBound = Math.max(oldValue, newDelta);
                    long rightBound = Math.min(syncer.rangeMax, localRangeMax);

                    if (leftBound <= rightBound) {
                        // Update existing range
                        if (syncer.rangeMin == leftBound && syncer.rangeMax == rightBound) {
                            // If the intersection equals the stored range, nothing is written and
                            // false is reported.
                            adjusted = false;
                        }
                        if (adjusted) {
                            syncer.rangeMin = leftBound;
                            syncer.rangeMax = rightBound;
                        }
                    } else {
                        // Intersection is empty; overwrite
                        syncer.rangeMin = newDelta;
                        syncer.rangeMax = localRangeMax;
                    }
                }

                // Log the adjustment
                Object deltaInfo = syncer.getTimeDelta();
                syncer.logger.debug("TimeSyncer.adjustRanges({},{}); Delta = {}", newDelta, localRangeMax, deltaInfo);

                // Publishes whether the stored range is ordered, with its minimum not above its
                // maximum.
                boolean hasValidRange = syncer.rangeMin <= syncer.rangeMax;
                syncer.subject.onNext(hasValidRange);
            }

            // Runs after the lock is released and passes whether the stored range changed.
            sender.onDisconnected(adjusted);
        }
    }
}
