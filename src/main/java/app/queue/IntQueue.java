/*
 * Combines IndexedQueue with the Reactive Streams Subscriber, adding no members.
 */
package app.queue;

import org.reactivestreams.Subscriber;

public interface IntQueue extends IndexedQueue, Subscriber {
}
