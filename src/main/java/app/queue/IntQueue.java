package app.queue;

import reactive.Subscriber;

/**
 * Combines IndexedQueue with Subscriber and adds no members.
 */
public interface IntQueue extends IndexedQueue, Subscriber {
}
