/*
 * One SlidingWindow entry. timestamp is mutable because SlidingWindow shifts it when the clock
 * runs backwards.
 */
package slidingwindow;

public final class WindowSlot {
    public long timestamp;
    public long size;
    public boolean evictable;
}
