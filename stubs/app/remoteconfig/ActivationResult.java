// Stand-in for FirebaseRemoteConfig's activate-result continuation (firebase-config, not served).
package app.remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ActivationResult implements Continuation {
    public final ConfigManager manager;

    public ActivationResult(ConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public Object then(Task task) {
        return Boolean.valueOf(manager.processActivated(task));
    }
}
