package app.tasks;

import android.app.Application;

/**
 * Tracks for the application it was built with.
 */
public final class Tracker {
    public final Application application;

    public Tracker(Application application) {
        this.application = application;
    }
}
