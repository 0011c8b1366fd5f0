/*
 * Adds a capacity query, given a requested size, to MessageQueue.
 */
package app.queue;

public interface IndexedQueue extends MessageQueue {
   int capacityFor(int requested);
}
