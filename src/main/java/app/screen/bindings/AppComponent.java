package app.screen.bindings;

import app.sync.PreferenceStore;

/**
 * The part of the app component that the tips-tag bindings use: the preference store the default
 * tips are kept in.
 */
public abstract class AppComponent {
    public PreferenceStore preferences;
}
