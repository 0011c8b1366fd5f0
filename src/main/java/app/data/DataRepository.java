package app.data;

import app.sync.PreferenceStore;

/**
 * The session's stored data (its preference store) as a repository, as the wallet top-up screen
 * takes it from the app graph.
 */
public final class DataRepository implements Repository {
    public final PreferenceStore store;

    public DataRepository(PreferenceStore store) {
        this.store = store;
    }
}
