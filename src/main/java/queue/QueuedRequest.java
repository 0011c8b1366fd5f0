package queue;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A request waiting in a RequestQueue, and its subscription once it runs.
 */
public final class QueuedRequest {
    public Single<?> request;
    public Disposable running;
}
