/*
 * Marker subtype of MessageQueue that declares no members of its own.
 */
package app.queue;

public interface ReadyQueue extends MessageQueue {
}
