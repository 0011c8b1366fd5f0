/*
 * Function that turns a preference key into a Completable that writes this writer's fixed value
 * under that key. Nothing is written until the Completable is subscribed, and each subscription
 * writes again.
 */
package app.screen.bindings;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

public final class PreferenceWriter implements Function<Object, Completable> {

    public final AppComponent store;

    public final double value;

    public PreferenceWriter(AppComponent appComponent, double value) {
        this.store = appComponent;
        this.value = value;
    }

    @Override
    public final Completable apply(Object obj) {
        String key = (String) obj;
        AppComponent appComponent = this.store;
        appComponent.getClass();
        return Completable.fromAction(new PreferenceSetAction(appComponent, key, this.value));
    }
}
