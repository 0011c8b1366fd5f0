package app.sync;

import analytics.ProviderCache;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;
import java.util.Optional;
import java.util.function.Function;

/**
 * The shared reset signal of the local stores: every store subscribes to the one subject and
 * clears itself when it fires. As a function it makes the subject kept in a cache under a key
 * on first use.
 */
public final class SubjectFactory implements Function {

    public final Object store;
    public final PublishSubject subject = PublishSubject.create();
    public final int kind;
    public final Object cache;
    public final String key;

    public SubjectFactory(Object store) {
        this.store = store;
        this.kind = -1;
        this.cache = null;
        this.key = null;
    }

    public SubjectFactory(int kind, Object cache, String key) {
        this.kind = kind;
        this.cache = cache;
        this.key = key;
        this.store = null;
    }

    /** The shared reset subject. */
    public final PublishSubject getSubject() {
        return subject;
    }

    public final PublishSubject create() {
        return subject;
    }

    /**
     * A new subject for the cache entry; it starts with the value stored under the key (empty when
     * none is) and replays the latest value to later subscribers.
     */
    @Override
    public final Object apply(Object cacheKey) {
        return BehaviorSubject.createDefault(Optional.ofNullable(((ProviderCache) cache).storage.getString(key)));
    }
}
