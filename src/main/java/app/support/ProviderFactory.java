/*
 * A Supplier that builds a new object on every get, chosen by kind. Kind 0 yields a
 * SharedPreferencesStore over the context. Any other kind yields a PermissionRequester wired to
 * the factory's activity events.
 */
package app.support;

import android.content.Context;

import io.reactivex.rxjava3.core.Observable;

import java.util.function.Supplier;

import app.core2.ComponentFactory;
import storage.KeyValueStore;
import app.util4.SoftLazy;
import app.booking.DispatchConsumer;

public final class ProviderFactory implements Supplier {
    public final int kind;
    public final ComponentFactory deps;

    public ProviderFactory(ComponentFactory componentFactory, int i_3) {
        this.kind = i_3;
        this.deps = componentFactory;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new SharedPreferencesStore((Context) this.deps.context);
            default:
                ComponentFactory componentFactory = this.deps;
                KeyValueStore keyValueStore = (KeyValueStore) ((SoftLazy) componentFactory.keyValueStore).get();
                PermissionRequester permissionRequester = new PermissionRequester((Context) componentFactory.context, keyValueStore);
                // The observable is set before the next line reads it back through
                // getActivityObservable and subscribes DispatchConsumer kind 3 to it.
                permissionRequester.setActivityObservable((Observable) componentFactory.activityEvents);
                permissionRequester.getActivityObservable().subscribe(new DispatchConsumer(permissionRequester, 3));
                return permissionRequester;
        }
    }
}
