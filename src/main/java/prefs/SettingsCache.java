package prefs;

import app.sync.PreferenceStore;

/** The settings the order screen's card presenter reads: the session's preference store. */
public final class SettingsCache {
    public final PreferenceStore preferences;

    public SettingsCache(PreferenceStore preferences) {
        this.preferences = preferences;
    }
}
