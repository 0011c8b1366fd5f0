package app.media;

import android.util.Log;

import java.io.IOException;
import java.util.List;

/**
 * The analytics service's shared state: its event store, worker scheduler and config, the screen
 * shown now, and the receiver of its upload responses.
 */
public class AppContext {
    public EventStore eventStore;
    /** The name of the screen shown now, and its session; null before the first screen. */
    public String currentScreenName;
    public SessionInfo currentScreen;

    private final MeasurementScheduler scheduler;
    private final MeasurementConfig config;
    private volatile boolean ready;

    /** The code of the last upload response, or 0 before the first. */
    public volatile int lastResponseCode;

    public AppContext(EventStore eventStore, MeasurementScheduler scheduler, MeasurementConfig config) {
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        this.config = config;
    }

    /** Fails when the store was never set up. */
    public static void ensureInitialized(EventStore store) {
        if (store == null) {
            throw new IllegalStateException("Component not created");
        }
        store.checkInitialized();
    }

    /** Marks the service ready on first use; its store must be set up by then. */
    public void ensureReady() {
        if (!ready) {
            ensureInitialized(eventStore);
            ready = true;
        }
    }

    public MeasurementScheduler getScheduler() {
        return scheduler;
    }

    public MeasurementConfig getConfig() {
        return config;
    }

    /**
     * Receives the response of a request it sent, with the tag and the names that request carried:
     * the code is kept, and a failed request is logged.
     */
    public void onResponse(boolean completed, int code, IOException e, byte[] body, String tag, List<?> names) {
        lastResponseCode = code;
        if (!completed || e != null || code < 200 || code >= 300) {
            Log.w("FA", "Upload failed. tag, code: " + tag + ", " + code, e);
        }
    }
}
