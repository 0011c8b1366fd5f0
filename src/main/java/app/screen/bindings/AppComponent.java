package app.screen.bindings;

import app.sync.PreferenceStore;

/**
 * The part of the app component that the tips-tag bindings use: the preference store the default
 * tips are kept in.
 */
public abstract class AppComponent {
    public PreferenceStore preferences;
    /** The same store, under the name the tips repository reads it by (TipsRepository). */
    public Object preferenceStore;
    /** The stream of the signed-in account's id that the default tip follows (an app.content.ContentSource). */
    public Object contentSource;
}
