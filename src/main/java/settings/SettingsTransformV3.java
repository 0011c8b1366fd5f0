package settings;

import app.roles.RoleDetails;
import common.IndexedDelegate;

import org.json.JSONObject;

/**
 * The role-unknown fallback texts that ViewBase.createByLocaleAndRole gives for several locales
 * (kinds 12-23). This locale's texts aren't in the tree; until they are, this set shows
 * RoleDetails' English texts (its kinds are outside 0-3, so they are the role-neutral ones).
 * Kind 0 (CallbackHolder.parseSettings) is the transform for crash report settings of version 3.
 */
public class SettingsTransformV3 extends RoleDetails implements SettingsTransform {
    public SettingsTransformV3(int kind) {
        super(kind);
    }

    /**
     * Version 3 settings: the JSON's own expiry, or the cache duration from now (an hour when
     * absent); the session and features parts as given; the on-demand upload limits, with their
     * defaults of 10 a minute, base 1.2 and 60-second steps.
     */
    @Override
    public AppSettings buildFromJson(IndexedDelegate currentTimeProvider, JSONObject json) {
        int cacheDuration = json.optInt("cache_duration", 3600);
        double ratePerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2);
        int backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        JSONObject session = json.optJSONObject("session");
        JSONObject features = json.optJSONObject("features");
        long expiresAtMillis = json.has("expires_at") ? json.optLong("expires_at")
                : currentTimeProvider.getCurrentTimeMillis() + cacheDuration * 1000L;
        return new AppSettings(expiresAtMillis, session != null ? session : new JSONObject(),
                features != null ? features : new JSONObject(), ratePerMinute, backoffBase, backoffStepSeconds);
    }
}
