/*
 * Action that stores a double preference as text under a key, then pushes the same text to any
 * subject registered for that key. This lets live observers see the change. Each run writes again.
 */
package app.screen.bindings;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.Optional;

import app.sync.PreferenceStore;
import analytics.ProviderCache;

public final class PreferenceSetAction implements Action {

    public final AppComponent owner;

    public final String key;

    public final double value;


    public PreferenceSetAction(AppComponent appComponent, String key, double value) {
        this.owner = appComponent;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        PreferenceStore stringStore = (PreferenceStore) this.owner.preferences;
        stringStore.getClass();
        // String.valueOf on a double always gives decimal form, e.g. 2.5 gives "2.5" and 3 gives
        // "3.0".
        String text = String.valueOf(this.value);
        ProviderCache keyValueStore = stringStore.backend;
        // Storage is written before the subject is notified, so an observer that rereads storage
        // on onNext sees the new value.
        keyValueStore.storage.putString(this.key, text);
        Observer subject = (Subject) keyValueStore.entries.get(this.key);
        // With no subject for the key, only storage is updated.
        if (subject != null) {
            subject.onNext(Optional.ofNullable(text));
        }
    }
}
