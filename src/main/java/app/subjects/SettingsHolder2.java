package app.subjects;

import app.store.Database;

/**
 * Holds a Database reference; adds no behaviour of its own.
 */
public final class SettingsHolder2 {
    public final Database store;

    public SettingsHolder2(Database store) {
        this.store = store;
    }
}
