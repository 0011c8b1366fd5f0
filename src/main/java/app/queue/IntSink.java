/*
 * Combines IndexedQueue with RxJava Disposable, adding no members of its own.
 */
package app.queue;

import io.reactivex.rxjava3.disposables.Disposable;

public interface IntSink extends IndexedQueue, Disposable {
}
