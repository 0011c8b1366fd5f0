/*
 * Reacts to connectivity changes and ignores repeats of the current value. On each change it
 * cancels the pending refresh. If the owner's stateObserver reports connected, it unpostpones the
 * dispatcher's job queue and schedules it at once when enabled, not paused and empty. Otherwise it
 * posts the refresh task for three minutes later. Every owner listener then gets the new value.
 */
package app.session3;

import app.dispatch3.MultiTaskRunnable;
import app.observers.BooleanListener;
import util.handler.Clock;
import app.trips.Session;
import app.util.Dispatcher;
import app.util.JobQueue;

import java.util.HashSet;

public final class ConnectivityListener implements BooleanListener {
    public boolean connected;
    public final Clock handler;
    public final MultiTaskRunnable refreshTask;
    public final LocationProcessor owner;
    public final Dispatcher state;

    @Override
    public final void onToggle(boolean connected) {
        if (this.connected != connected) {
            this.connected = connected;
            // Cancelling first means quick toggles never stack refreshes from this listener.
            this.handler.removeCallbacks(this.refreshTask);
            LocationProcessor locationProcessor = this.owner;
            if (locationProcessor.stateObserver.connected) {
                Dispatcher dispatcher = this.state;
                JobQueue jobQueue = dispatcher.jobQueue;
                jobQueue.postponed = false;
                if (dispatcher.enabled && !dispatcher.paused && jobQueue.jobs.isEmpty()) {
                    jobQueue.schedule(0L);
                }
            } else {
                this.handler.postDelayed(this.refreshTask, 180000L);
            }
            for (BooleanListener listener : (HashSet<BooleanListener>) locationProcessor.listeners) {
                listener.onToggle(connected);
            }
        }
    }

    public ConnectivityListener(LocationProcessor locationProcessor, Session session, Dispatcher dispatcher, Clock clock) {
        this.owner = locationProcessor;
        this.state = dispatcher;
        this.handler = clock;
        this.refreshTask = new MultiTaskRunnable(this, session, dispatcher, 21);
    }
}
