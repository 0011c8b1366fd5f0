package app.common;

import android.app.Application;

import app.compat.RecreateCallbacks;

/**
 * Main-thread steps of an activity recreation: kind 24 hands the activity token to the
 * callbacks (first), any other kind unregisters the callbacks (second) from the application
 * (first).
 */
public final class DualAction implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DualAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 24:
                ((RecreateCallbacks) this.first).currentlyRecreatingToken = this.second;
                return;
            default:
                ((Application) this.first).unregisterActivityLifecycleCallbacks((RecreateCallbacks) this.second);
        }
    }
}
