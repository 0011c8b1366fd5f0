package app.queue;

import disposal.Disposable;

/**
 * An IndexedQueue that can also be disposed, with no extra members.
 */
public interface IntSink extends IndexedQueue, Disposable {
}
