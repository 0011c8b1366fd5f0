/*
 * When run as an Rx Action, writes the string given at construction under one fixed key of the
 * given store. Each run writes that same pair again.
 */
package storage;

import io.reactivex.rxjava3.functions.Action;

/**
 * Stores the session token in the store.
 */
public final class StoreAction implements Action {
    public static final String TOKEN_KEY = "session_token";

    public final KeyValueStore store;
    public final String value;

    public StoreAction(KeyValueStore store, String value) {
        this.store = store;
        this.value = value;
    }

    @Override
    public void run() {
        store.putString(TOKEN_KEY, value);
    }
}
