package repository;

import app.store.Database;

/**
 * The local database as the stores' shared reset signal (SubjectFactory) takes it in
 * ServiceFactory's bindings (ids 15 and 22).
 */
public final class StoreAccess {
    public final Database store;

    public StoreAccess(Database store) {
        this.store = store;
    }
}
