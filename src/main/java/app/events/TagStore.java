package app.events;

import app.core2.ComponentFactory;
import app.provider.ServiceLocator;
import app.sync.PreferenceStore;

import java.util.ArrayList;

import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A store shared by several owners; which fields are set depends on the constructor used.
 *
 * <ul>
 *   <li>A preference-backed index: {@link #entries} is read from the preference stored under
 *   {@link #key} through {@link #parser}, and {@link #persist} writes it back through
 *   {@link #serializer}.</li>
 *   <li>A marker layer: {@link #markers} maps each key to its map marker, {@link #listener}
 *   receives each newly created marker, {@link #onChanged} runs after each update and
 *   {@link #clock} drives the markers' animations.</li>
 *   <li>The session's dependencies ({@link #config}, {@link #loader}, {@link #scheduler}) and
 *   the location processor's ({@link #platformHost}, {@link #serviceLocator},
 *   {@link #iconResolver}, {@link #callbacks}), set by the component that builds the store; as
 *   the app's graph, {@link #component} is its service locator too.</li>
 * </ul>
 */
public final class TagStore {
    public Object entries;
    public Object preferences;
    public Object key;
    public Object parser;
    public Object serializer;

    public Object markers;
    public Object listener;
    public Object onChanged;
    public Object clock;

    public Object config;
    public Object loader;
    public Object scheduler;

    public Object platformHost;
    public Object serviceLocator;
    public Object iconResolver;
    public Object callbacks;
    public Object component;

    public TagStore(PreferenceStore preferenceStore, String key, Function parser, Function serializer) {
        this.preferences = preferenceStore;
        this.key = key;
        this.parser = parser;
        this.serializer = serializer;
        // A missing preference is handed to the parser as null; the parsers turn it into an empty
        // map.
        this.entries = parser.apply(preferenceStore.getString(key, null));
    }

    public TagStore(ComponentFactory platform, Object navigator, List plugins, Object iconResolver) {
        this.platformHost = navigator;
        this.component = this.serviceLocator = new ServiceLocator(platform);
        this.iconResolver = iconResolver;
        this.callbacks = new ArrayList(plugins);
    }

    /** A store whose fields its builder sets (AppComponent.provideFetchPolicy: the session's config, loader and scheduler). */
    public TagStore() {
    }

    public TagStore(Consumer listener, Runnable onChanged, Object clock) {
        this.listener = listener;
        this.onChanged = onChanged;
        this.clock = clock;
        this.markers = new HashMap();
    }

    /**
     * Writes the whole index back after the entries of {@code changedKey} changed. The
     * serializers give null for an empty index, which removes the preference.
     */
    public final void persist(Object changedKey) {
        PreferenceStore store = (PreferenceStore) this.preferences;
        String name = (String) this.key;
        String text = (String) ((Function) this.serializer).apply(this.entries);
        if (text == null) {
            store.remove(name);
        } else {
            store.putString(name, text);
        }
    }
}
