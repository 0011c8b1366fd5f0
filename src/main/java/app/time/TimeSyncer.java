package app.time;

import app.logging.Logger;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * The offset of the server clock from the local one, known only as a range: every answer from
 * the server narrows [rangeMin, rangeMax] to its overlap with the range that the answer allows.
 * Until the first answer the range is empty (min above max), and the syncer counts as not
 * initialised. Callers read and change the range under the syncer's own lock, and after each
 * change push to subject whether the range is valid; updates is the same stream for readers.
 */
public final class TimeSyncer {
    public final Logger logger = Logger.forClass(TimeSyncer.class);
    public final BehaviorSubject<Boolean> subject = BehaviorSubject.create();
    public final Observable<Boolean> updates = subject;
    public long rangeMin = 1L;
    public long rangeMax = 0L;

    /**
     * The middle of the known range, in milliseconds to add to the local clock.
     */
    public final long offset() {
        return this.rangeMin + (this.rangeMax - this.rangeMin) / 2;
    }

    /**
     * The current offset for logs, or null while the range is empty.
     */
    public final synchronized Long getTimeDelta() {
        return this.rangeMin <= this.rangeMax ? offset() : null;
    }

    /** A server time as local clock time: the offset taken off, or the time itself while no offset is known. */
    public final long toLocalTime(long serverTime) {
        Long delta = getTimeDelta();
        return delta == null ? serverTime : serverTime - delta;
    }
}
