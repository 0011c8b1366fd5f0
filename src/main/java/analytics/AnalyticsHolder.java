/*
 * Holds the preference store for analytics identifiers; every mode except 1 also removes the
 * "ANALYTICS_INFO_UPDATED_TAG" entry from the store when constructed.
 */
package analytics;

import app.sync.PreferenceStore;

public final class AnalyticsHolder {

    public final PreferenceStore preferences;

    public AnalyticsHolder(PreferenceStore storage, int mode) {
        switch (mode) {
            case 1 -> this.preferences = storage;
            default -> {
                this.preferences = storage;
                storage.remove("ANALYTICS_INFO_UPDATED_TAG");
            }
        }
    }
}
