package cache;

import app.cache2.KeyedSubjectStore;

import java.util.Map;

/**
 * The passenger's referrals as the session keeps them (app.cache2.KeyedSubjectStore, by referral
 * id): items are the referrals now, store gives them again after each change.
 */
public final class ShareCache {
    public final KeyedSubjectStore store;
    public final Map items;

    public ShareCache(KeyedSubjectStore store) {
        this.store = store;
        this.items = store.items;
    }
}
