/*
 * Holds a single Database reference that is fixed at construction.
 */
package app.subjects;

import app.store.Database;

public final class DatabaseHolder {
    public final Database store;

    public DatabaseHolder(Database store) {
        this.store = store;
    }
}
