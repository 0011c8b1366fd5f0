/*
 * Queue contract: offer adds, poll removes, plus clear and isEmpty.
 */
package app.queue;

public interface MessageQueue {
    void clear();

    boolean isEmpty();

    boolean offer(Object value);

    Object poll();
}
