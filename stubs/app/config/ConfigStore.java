// Stand-in for firebase-config's ConfigMetadataClient (Remote Config fetch metadata; firebase-config is not served).
package app.config;

import android.content.SharedPreferences;

import java.util.Date;

public class ConfigStore {
    /** Backoff end time meaning "no backoff". */
    public static final Date NO_BACKOFF = new Date(-1L);

    static final int FETCH_STATUS_FAILURE = 1;
    static final int FETCH_STATUS_THROTTLED = 2;

    public final Object lock = new Object();
    public final SharedPreferences prefs;

    public ConfigStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void onFailure() {
        synchronized (lock) {
            prefs.edit().putInt("last_fetch_status", FETCH_STATUS_FAILURE).apply();
        }
    }

    public void onThrottled() {
        synchronized (lock) {
            prefs.edit().putInt("last_fetch_status", FETCH_STATUS_THROTTLED).apply();
        }
    }

    public int getLastFetchStatus() {
        synchronized (lock) {
            return prefs.getInt("last_fetch_status", 0);
        }
    }

    public long getLastFetchTime() {
        synchronized (lock) {
            return prefs.getLong("last_fetch_time_in_millis", -1L);
        }
    }

    public int getBackoffCount() {
        synchronized (lock) {
            return prefs.getInt("num_failed_realtime_streams", 0);
        }
    }

    public Date getBackoffEnd() {
        synchronized (lock) {
            return new Date(prefs.getLong("realtime_backoff_end_time_in_millis", NO_BACKOFF.getTime()));
        }
    }

    /** Stores the number of failed realtime streams and the time until which reconnects back off. */
    public void updateBackoff(int failedStreams, Date backoffEnd) {
        synchronized (lock) {
            prefs.edit()
                    .putInt("num_failed_realtime_streams", failedStreams)
                    .putLong("realtime_backoff_end_time_in_millis", backoffEnd.getTime())
                    .apply();
        }
    }
}
