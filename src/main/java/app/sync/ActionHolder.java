/*
 * Holds one SettingsHolder, set once at construction, for code that needs it.
 */
package app.sync;

import app.subjects.SettingsHolder;

public final class ActionHolder {
    public final SettingsHolder settingsHolder;

    public ActionHolder(SettingsHolder settingsHolder) {
        this.settingsHolder = settingsHolder;
    }
}
