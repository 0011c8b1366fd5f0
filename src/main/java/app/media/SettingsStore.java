package app.media;

import android.content.SharedPreferences;

/**
 * The preferences that settings-backed flags are read from and written to.
 */
public class SettingsStore {
    private final SharedPreferences preferences;

    public SettingsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
