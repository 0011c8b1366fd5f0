// Stand-in for firebase-messaging's RequestDeduplicator (internal, package-private in the library): shares one token task per key.
package com.google.firebase.messaging;

import app.collection.TaskMap;
import app.dispatch4.LambdaDispatcher;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class h_2 {
    public final Executor a;
    public final TaskMap b = new TaskMap();

    public h_2(Executor executor) {
        this.a = executor;
    }

    /** Returns the running task for key, or starts one that leaves the map when it completes. */
    public synchronized Task a(String key, Supplier<Task> start) {
        Task running = b.get(key);
        if (running != null) {
            return running;
        }
        Task task = start.get().continueWithTask(a, new LambdaDispatcher(13, this, key));
        b.put(key, task);
        return task;
    }
}
