package app.tasks;

import io.reactivex.rxjava3.core.Maybe;

/**
 * Storage that StateHolder loads its cached event from: the stored value of the requested type,
 * or empty when nothing is stored.
 */
public interface StateRepository {
    Maybe load(Object request);
}
