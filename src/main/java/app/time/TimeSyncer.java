package app.time;

/**
 * The offset of the server clock from the local one, known only as a range: every answer from
 * the server narrows [rangeMin, rangeMax] to its overlap with the range that the answer allows.
 * Until the first answer the range is empty (min above max), and the syncer counts as not
 * initialised. Callers read and change the range under the syncer's own lock.
 */
public final class TimeSyncer {
    public long rangeMin = 1L;
    public long rangeMax = 0L;

    /**
     * The middle of the known range, in milliseconds to add to the local clock.
     */
    public final long offset() {
        return this.rangeMin + (this.rangeMax - this.rangeMin) / 2;
    }
}
