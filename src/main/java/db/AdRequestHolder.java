package db;

import android.os.Handler;

import app.ride.RideSession;
import app.tasks2.MultiTaskRunnable;

/**
 * The no-internet bar's repeater: task (MultiTaskRunnable kind 17) hands the bar to the navigator
 * for the current ControllerActivity and reposts itself every 60 s until stopped is set.
 * ConnectionCallbacks kind 2 pauses it when the connection comes up and starts it again 5 s after
 * the connection drops.
 */
public final class AdRequestHolder {
    /** The texts of the current locale (current()). */
    public final RideSession contacts;
    /** The ActivityNavigator that shows the bar on the resumed activity. */
    public final Object navigator;
    public final Handler handler;
    /** The bar button's action. */
    public final Runnable primary;
    /** Runs when the bar leaves. */
    public final Runnable secondary;
    public final Runnable task = new MultiTaskRunnable(this, 17);
    /** Set while the connection is up; the task is not posted then. */
    public boolean paused;
    /** Ends the reposting for good. */
    public boolean stopped;

    public AdRequestHolder(RideSession contacts, Object navigator, Handler handler, Runnable primary, Runnable secondary) {
        this.contacts = contacts;
        this.navigator = navigator;
        this.handler = handler;
        this.primary = primary;
        this.secondary = secondary;
    }
}
