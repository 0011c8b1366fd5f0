/*
 * Tracks a byte budget over time. Slots record sizes at timestamps, and timeUntilFits reports how
 * long a request of a given size must wait before enough earlier slots age past windowSize. During
 * that call, expired evictable slots are dropped and their sizes are taken back off usedBytes. The
 * scans assume slots are kept oldest first.
 */
package slidingwindow;

import java.util.Iterator;
import java.util.LinkedList;

public final class SlidingWindow {
    public final long windowSize;
    public final LinkedList slots = new LinkedList();
    public final long capacity;
    public int usedBytes;

    public SlidingWindow(long capacity, long windowSize) {
        this.capacity = capacity;
        this.windowSize = windowSize;
    }

    /**
     * For example, take capacity 100, window 1000, slots of 50 at 0 and 30 at 500, usedBytes 80,
     * now 600 and a request of 60. The free space of 20 falls short, and adding the first slot
     * gives 70, so the wait is 0 + 1000 − 600 = 400.
     */
    public final long timeUntilFits(long sizeBytes, long now) {
        if (sizeBytes > this.capacity || sizeBytes < 0) {
            throw new IllegalArgumentException("Requested size is bigger than capacity of window");
        }
        int size = this.slots.size();
        if (size > 0) {
            LinkedList linkedList = this.slots;
            long timestamp = ((WindowSlot) linkedList.getLast()).timestamp;
            // The clock went backwards: shift every slot by the same amount.
            if (now - timestamp < 0) {
                // Adding the negative difference moves the newest slot to now and keeps every gap
                // between slots.
                long diff = now - timestamp;
                for (Object it : linkedList) {
                    ((WindowSlot) it).timestamp += diff;
                }
            }
        }
        Iterator iterator = this.slots.iterator();
        while (true) {
            if (iterator.hasNext()) {
                WindowSlot windowSlot = (WindowSlot) iterator.next();
                // Stops at the first slot still inside the window, so later slots are not
                // examined. An expired slot that is not evictable stays, and the scan moves past
                // it.
                if (now - windowSlot.timestamp <= this.windowSize) {
                    break;
                } else if (windowSlot.evictable) {
                    iterator.remove();
                    this.usedBytes = (int) (this.usedBytes - windowSlot.size);
                }
            } else {
                break;
            }
        }
        if (sizeBytes <= this.capacity - this.usedBytes) {
            return 0L;
        }
        long bytesFound = this.capacity - this.usedBytes;
        Iterator iterator2 = this.slots.iterator();
        while (true) {
            // If usedBytes equals the sum of the slot sizes, the running total reaches capacity by
            // the last slot. The entry check guarantees capacity is at least sizeBytes.
            WindowSlot windowSlot2 = (WindowSlot) iterator2.next();
            bytesFound += windowSlot2.size;
            if (bytesFound >= sizeBytes) {
                return (windowSlot2.timestamp + this.windowSize) - now;
            }
        }
    }
}
