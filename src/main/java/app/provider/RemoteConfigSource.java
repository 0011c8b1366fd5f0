/*
 * Supplies config values by key, a fetch as a Single, and the last fetch time.
 */
package app.provider;

public interface RemoteConfigSource {
    String getConfigValue(String key);

    io.reactivex.rxjava3.core.Single fetchConfig();

    long getLastFetchTime();
}
