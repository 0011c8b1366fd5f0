package app.util;

import app.authentication.ConnectionSession;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.LinkedHashSet;
import java.util.function.Supplier;

import storage.KeyValueStore;
import util.handler.Clock;

/**
 * Runs the profile session's connection: its state flags (replayed by LocationProcessor to new
 * listeners), the listeners themselves, the queue of connect attempts, and work queued to run after
 * what is already posted.
 */
public final class Dispatcher {
    public final KeyValueStore prefs;
    public final Clock clock;
    public final Labeled labeled;
    /** The session's WidgetRegistry. */
    public final Object widgetRegistry;
    public final ConnectionSession session;

    public final LinkedHashSet listeners = new LinkedHashSet();

    public boolean started;
    public boolean connected;
    public boolean ready;
    /** The last state handed to the listeners' onStateChanged. */
    public Object lastState;

    /** Connect attempts may be scheduled. */
    public boolean enabled = true;
    /** While paused nothing is scheduled. */
    public boolean paused;
    public boolean running;

    /** The queue of connect attempts, under each name its callers read. */
    public final JobQueue jobQueue;
    public final JobQueue scheduler;
    public final JobQueue cache;

    public Dispatcher(KeyValueStore prefs, Clock clock, Labeled labeled, Object widgetRegistry, ConnectionSession session) {
        this.prefs = prefs;
        this.clock = clock;
        this.labeled = labeled;
        this.widgetRegistry = widgetRegistry;
        this.session = session;
        this.jobQueue = new JobQueue(clock, this::connect);
        this.scheduler = jobQueue;
        this.cache = jobQueue;
    }

    /** One connect attempt of the session; its errors end the attempt only. */
    final void connect() {
        if (!paused) {
            running = true;
            session.connect().subscribe(Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    /** Runs the action after the work already posted. */
    public final void schedule(Object action) {
        clock.post((Runnable) action);
    }

    public final void post(Object action) {
        schedule(action);
    }

    /** Stops the running session; a later attempt starts it again. */
    public final void stop() {
        running = false;
        jobQueue.clear();
    }

    /** Drops the connect attempts still waiting. */
    public final void cancel() {
        jobQueue.clear();
    }

    /** Supplies the session's connection as the start step. */
    public final Supplier completableProvider() {
        return () -> (CompletableSource) session.connect();
    }
}
