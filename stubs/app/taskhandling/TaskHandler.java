// Stand-in for Firebase Remote Config's ConfigFetchHandler (firebase-config internals, not public): fetches the config when the cache has expired, with the given headers.
package app.taskhandling;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;

public interface TaskHandler {
    Task handle(Task cachedTask, long minimumFetchIntervalSeconds, HashMap customHeaders);
}
