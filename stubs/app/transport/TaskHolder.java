// Stand-in for the old Places SDK's call bookkeeping (not served): what a finished call hands its result back through.
package app.transport;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskHolder {
    /** Completes the call's task with the result the service sent back. */
    public void complete(TaskCompletionSource task, Object result) {
        task.trySetResult(result);
    }
}
