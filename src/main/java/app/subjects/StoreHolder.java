/*
 * Keeps a single Database reference, assigned once when constructed.
 */
package app.subjects;

import app.store.Database;

public final class StoreHolder {
    public final Database store;

    public StoreHolder(Database store) {
        this.store = store;
    }
}
