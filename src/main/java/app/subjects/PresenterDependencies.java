/*
 * Bundles the settings holder, the Database and an RxJava Scheduler that a presenter needs; all
 * three are final and set at construction.
 */
package app.subjects;

import app.injection.NonNullHolder;

import io.reactivex.rxjava3.core.Scheduler;

import app.store.Database;

public final class PresenterDependencies {
    public final NonNullHolder settings;
    public final Database store;
    public final Scheduler scheduler;

    public PresenterDependencies(NonNullHolder settings, Database store, Scheduler scheduler) {
        this.settings = settings;
        this.store = store;
        this.scheduler = scheduler;
    }
}
