// Stand-in for firebase-messaging's Store.Token (firebase-messaging internals, package-private): a cached registration token.
package app.fcm;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenEntry {
    public final String token;
    public final String appVersion;
    public final long timestamp;

    public TokenEntry(String token, String appVersion, long timestamp) {
        this.token = token;
        this.appVersion = appVersion;
        this.timestamp = timestamp;
    }

    /** The stored form of a token, or null when it cannot be written. */
    public static String encode(String token, String appVersion, long timestamp) {
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("appVersion", appVersion);
            json.put("timestamp", timestamp);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
