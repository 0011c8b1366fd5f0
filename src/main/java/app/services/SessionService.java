package app.services;

import io.reactivex.rxjava3.subjects.PublishSubject;
import java.util.HashMap;

/**
 * Orders the session shows, by order; changes publishes the current orders after each change.
 */
public final class SessionService {
    public final HashMap items = new HashMap();
    public final PublishSubject changes = PublishSubject.create();
}
