package settings;

import common.IndexedDelegate;

import org.json.JSONObject;

/**
 * Builds crash report settings from the settings JSON of one settings version; the time provider
 * dates their expiry.
 */
public interface SettingsTransform {
    AppSettings buildFromJson(IndexedDelegate currentTimeProvider, JSONObject json);
}
