package app.preferences;

import app.sync.PreferenceStore;

/**
 * Keeps the values of a top-up flow, such as the id of the payment order under way, in the
 * app's preference store.
 */
public final class PreferenceRepository {
    public final PreferenceStore storage;

    public PreferenceRepository(PreferenceStore storage) {
        this.storage = storage;
    }
}
