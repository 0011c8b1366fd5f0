/*
 * Wraps one Database reference, set in the constructor and final.
 */
package app.subjects;

import app.store.Database;

public final class ClientHolder {
    public final Database store;

    public ClientHolder(Database store) {
        this.store = store;
    }
}
