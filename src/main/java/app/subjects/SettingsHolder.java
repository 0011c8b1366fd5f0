/*
 * Wraps a Database and exposes its model's location BehaviorSubject.
 */
package app.subjects;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import app.store.Database;

import app.trips.ServiceConfig;

public final class SettingsHolder {
    public final Database store;

    public SettingsHolder(Database store) {
        this.store = store;
    }

    public final BehaviorSubject getStateSubject() {
        // The cast requires the store to be a ServiceConfig, otherwise ClassCastException.
        ServiceConfig serviceConfig = (ServiceConfig)this.store;
        return serviceConfig.model.locationSubject;
    }
}
