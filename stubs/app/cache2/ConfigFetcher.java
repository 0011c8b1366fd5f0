// Stand-in for firebase-config's ConfigRealtimeHttpClient (firebase-config internals, not served): the realtime config update connection's address and headers.
package app.cache2;

import java.net.HttpURLConnection;

public final class ConfigFetcher {
    public final String projectNumber;
    public final String namespace;
    public final String apiKey;
    public final String appId;

    public ConfigFetcher(String projectNumber, String namespace, String apiKey, String appId) {
        this.projectNumber = projectNumber;
        this.namespace = namespace;
        this.apiKey = apiKey;
        this.appId = appId;
    }

    public String buildUrl(String namespace) {
        return "https://firebaseremoteconfigrealtime.googleapis.com/v1/projects/" + projectNumber + "/namespaces/" + namespace
                + ":streamFetchInvalidations";
    }

    public void setRequestHeaders(HttpURLConnection connection, String installationId, String authToken) {
        connection.setDoOutput(true);
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", authToken);
        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        connection.setRequestProperty("X-Accept-Response-Streaming", "true");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("X-Google-GFE-Can-Retry", "yes");
        connection.setRequestProperty("X-Goog-Installation-Id", installationId);
    }
}
