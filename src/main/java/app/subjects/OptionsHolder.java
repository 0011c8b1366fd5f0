/*
 * Carries one final Database reference passed in through the constructor.
 */
package app.subjects;

import app.store.Database;

public final class OptionsHolder {
    public final Database store;

    public OptionsHolder(Database store) {
        this.store = store;
    }
}
