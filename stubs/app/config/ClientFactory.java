// Stand-in for firebase-config's ConfigFetchHandler (Remote Config fetch with cache and throttling; firebase-config is not served).
package app.config;

import app.config.error.ThrottledException;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.Map;

public class ClientFactory {
    /** Runs one fetch from the backend with the given extra headers. */
    public interface Fetch {
        Task fetch(Map<String, String> extraHeaders);
    }

    public final ConfigStore store;
    private final Fetch fetch;

    public ClientFactory(ConfigStore store, Fetch fetch) {
        this.store = store;
        this.fetch = fetch;
    }

    /**
     * Answers from the cached task while the last fetch is younger than the interval, fails with
     * ThrottledException while a throttle backoff lasts, and fetches otherwise.
     */
    public Task fetchConfig(Task cached, long minimumIntervalSeconds, Map<String, String> extraHeaders) {
        long now = System.currentTimeMillis();
        long lastFetch = store.getLastFetchTime();
        if (cached.isSuccessful() && lastFetch >= 0 && now - lastFetch < minimumIntervalSeconds * 1000L) {
            return cached;
        }
        Date backoffEnd = store.getBackoffEnd();
        if (store.getLastFetchStatus() == ConfigStore.FETCH_STATUS_THROTTLED && backoffEnd.getTime() > now) {
            return Tasks.forException(new ThrottledException("Fetch is throttled.", backoffEnd.getTime()));
        }
        return fetch.fetch(extraHeaders);
    }
}
