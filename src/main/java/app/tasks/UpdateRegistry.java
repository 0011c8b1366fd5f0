package app.tasks;

import app.sdk.util.TaskConverter;
import com.google.android.gms.tasks.Task;
import io.reactivex.rxjava3.core.Single;

/** The process's in-app update component (built on first use, under this class's lock) and the task-to-Single bridge its callers use. */
public final class UpdateRegistry {
    public static UpdateComponent component;

    private UpdateRegistry() {
    }

    /** The task's result as a Single: success gives the result, failure the task's exception. */
    public static Single toSingle(Task task) {
        return TaskConverter.INSTANCE.toSingle(task);
    }
}
