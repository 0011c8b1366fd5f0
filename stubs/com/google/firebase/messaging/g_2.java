// Stand-in for firebase-messaging's EnhancedIntentService task bookkeeping (its finishTask is private in the library): counts the intents being handled and stops the service when the last one finishes.
package com.google.firebase.messaging;

import android.content.Intent;

public class g_2 {
    private final Object lock = new Object();
    private final Runnable stopService;
    private int runningTasks;

    public g_2(Runnable stopService) {
        this.stopService = stopService;
    }

    /** An intent's handling started. */
    public void start(Intent intent) {
        synchronized (lock) {
            runningTasks++;
        }
    }

    /** An intent's handling finished; the service stops once none is left. */
    public void a(Intent intent) {
        synchronized (lock) {
            runningTasks--;
            if (runningTasks <= 0) {
                runningTasks = 0;
                stopService.run();
            }
        }
    }
}
