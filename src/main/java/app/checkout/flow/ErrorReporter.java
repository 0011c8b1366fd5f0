package app.checkout.flow;

import app.dispatch3.BaseFlow;
import app.dispatch6.EventDispatcher;
import app.logging.Logger;
import app.payment3.Location2;
import app.tasks2.MultiTaskRunnable;
import app.taxi.form.FormStateHolder;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import util.handler.Clock;

/**
 * Three roles, by the constructor its callers use.
 * <p>
 * No arguments: the order stream's holder of its shared state. Form holders bracket each update
 * with {@link #beginUpdate}/{@link #endUpdate}; a holder updated again while its own update still
 * runs means a cycle in the form's stream graph, and is reported. It also keeps the stream's state
 * subject, the last set of states let through and the replayed driver update.
 * <p>
 * (dispatcher, clock, key): the watch on one channel of a route event dispatcher. It keeps the
 * last raw location seen on the channel and the last one delivered; a minute after the last
 * delivery its task checks whether a newer location was left undelivered and sends it.
 * <p>
 * (start, end): a restored app-events session: its times, interruptions, source application and
 * id.
 */
public final class ErrorReporter {
    // The order stream's shared state.
    public final BehaviorSubject stateSubject = BehaviorSubject.create();
    /** The sets of states (lastDriverUpdate again), under the name the order screen reads them by. */
    public Object stream;
    /** The sets of states (lastDriverUpdate again), under the name the booking screen follows them by. */
    public Object updates;
    /** The last set of states let through; null before the first. */
    public Object states;
    /** The driver updates, the last one replayed to late subscribers (an Observable). */
    public Object lastDriverUpdate;
    /** The form holders whose update is running. */
    public final Set<FormStateHolder> updating = new HashSet<>();
    public Object logger;

    // The channel watch.
    public Object dispatcher;
    public int key;
    /** The clock the check is posted on (a Clock). */
    public Object handler;
    /** The check, posted a minute after each delivery (a MultiTaskRunnable). */
    public Object runnable;
    /** The last raw location seen on the channel. */
    public Location2 location;
    /** The last location delivered on the channel. */
    public Location2 pending;

    // The restored session.
    public long sessionStartTime;
    public long sessionLastEventTime;
    public int interruptionCount;
    public Object sourceApplication;
    public long restoredAt;
    public UUID sessionId;

    public ErrorReporter() {
        this.logger = Logger.forClass(ErrorReporter.class);
    }

    public ErrorReporter(EventDispatcher dispatcher, Clock handler, int key) {
        this.dispatcher = dispatcher;
        this.handler = handler;
        this.key = key;
        this.runnable = new MultiTaskRunnable(this, 27);
    }

    public ErrorReporter(long sessionStartTime, long sessionLastEventTime) {
        this.sessionStartTime = sessionStartTime;
        this.sessionLastEventTime = sessionLastEventTime;
        this.sessionId = UUID.randomUUID();
    }

    /** A form holder starts an update. */
    public void beginUpdate(FormStateHolder holder) {
        synchronized (updating) {
            if (!updating.add(holder)) {
                ((Logger) logger).error("Cycle in the order form: " + holder.getClass().getName()
                        + " was updated while its own update was running");
            }
        }
    }

    /** The form holder's update has ended. */
    public void endUpdate(FormStateHolder holder) {
        synchronized (updating) {
            updating.remove(holder);
        }
    }

    /** Reports a node of the order form whose stream failed. */
    public void report(BaseFlow flow) {
        ((Logger) logger).error("Stream node failed: " + flow.getClass().getName());
    }

    /**
     * A location was delivered on the channel: it is remembered, and the check is posted again a
     * minute from now.
     */
    public void schedule(Location2 delivered) {
        this.pending = delivered;
        Clock clock = (Clock) handler;
        clock.removeCallbacks((Runnable) runnable);
        clock.postDelayed((Runnable) runnable, 60000L);
    }

    /** The check delivered the latest location itself. */
    public void onChanged(Location2 delivered) {
        schedule(delivered);
    }

    /** The last raw location, under the name the check reads it by. */
    public Location2 getLatest() {
        return location;
    }

    /** The last delivered location, under the name the check reads it by. */
    public Location2 getPrevious() {
        return pending;
    }

    public Object getScheduler() {
        return handler;
    }

    public Object getRetryTask() {
        return runnable;
    }
}
