// Stand-in for FirebaseRemoteConfig's activation state (firebase-config, not served): the fetched and activated configs and the executor activation runs on.
package app.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import app.config.ConfigSource;

public final class ConfigManager {
    public final ConfigSource fetchedSource;
    public final ConfigSource activatedSource;
    public final Executor executor;

    public ConfigManager(ConfigSource fetchedSource, ConfigSource activatedSource, Executor executor) {
        this.fetchedSource = fetchedSource;
        this.activatedSource = activatedSource;
        this.executor = executor;
    }

    /** Once the fetched config was stored as active, the fetched one is cleared; true when it was. */
    public boolean processActivated(Task putTask) {
        if (!putTask.isSuccessful()) {
            return false;
        }
        fetchedSource.put(null);
        return true;
    }
}
