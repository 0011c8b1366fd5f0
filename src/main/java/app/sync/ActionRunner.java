/*
 * Packs a target, a long amount, an extra object and a variant into one callback that can stand in
 * for several interfaces: an RxJava function, a provider consumer, a task continuation, a
 * dispatchable runner and a future resolver. Only apply() reads the variant. Every other entry
 * point uses the three stored values in its own fixed way, so the caller must fill target and
 * extra with the types that entry point casts to, or a ClassCastException follows.
 */
package app.sync;

import analytics.CacheInsertAction;
import analytics.TileCache;

import app.camera.FocusTask;
import app.camera.MeteringPoint;

import app.camera.control.FocusController;

import app.eventstore.Dispatchable;
import app.eventstore.EventStoreHelper;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.guard.Completer;

import app.helper.CompositeHelper;

import app.logdrop.DroppedEvents;

import app.payment3.Point2;

import javax.inject.Provider;
import app.providers.ProviderConsumer;

import app.registry.TransportRegistry;

import app.scheduling.RetryContext;

import app.taskhandling.TaskHandler;

import com.google.android.datatransport.runtime.TransportContext;

import app.util2.EventData;

import app.util4.KeyValueEntry;

import settings.EventPayload;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.Map;

public final class ActionRunner implements Function, Completer, Dispatchable, ProviderConsumer, Continuation, CallbackToFutureAdapter.Resolver {
    /**
     * Chooses the branch in apply(): 0 inserts a tile cache entry, and any other value records
     * dropped events.
     */
    public final int variant;
    public final Object target;
    /**
     * Its meaning depends on the entry point: a dropped-event count in apply(), a clock offset in
     * run(), or a value handed on to the cache action, task handler or FocusTask.
     */
    public final long amount;
    public final Object extra;

    public ActionRunner(Object obj, long j, Object obj2, int i) {
        this.variant = i;
        this.target = obj;
        this.amount = j;
        this.extra = obj2;
    }

    /**
     * Hands the stored string, amount and event data to the TransportRegistry taken from the
     * provider, calling provider.get() on each accept.
     */
    @Override
    public void accept(Provider provider) {
        ((TransportRegistry) provider.get()).register((String) this.target, this.amount, (EventData) this.extra);
    }

    @Override
    public Object apply(Object obj) {
        switch (this.variant) {
            case 0: {
                KeyValueEntry keyValueEntry = (KeyValueEntry) obj;
                TileCache tileCache = (TileCache) ((CompositeHelper) this.target).secondary;
                // The insert runs only when the Single is subscribed, and toSingleDefault then
                // emits the same entry, so the caller gets back what it passed in.
                return Completable.fromAction(new CacheInsertAction(tileCache, this.amount, (Point2) this.extra, keyValueEntry)).toSingleDefault(keyValueEntry);
            }
            default: {
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                DroppedEvents droppedEvents = (DroppedEvents) this.extra;
                String reason = Integer.toString(droppedEvents.reason);
                String logSource = (String) this.target;
                // The row lookup uses DispatchFunction variant 8, which reports whether the cursor
                // has any rows.
                boolean exists = (Boolean) EventStoreHelper.exists(sQLiteDatabase.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?",
                        new String[]{logSource, reason}), new DispatchFunction(8));
                long count = this.amount;
                int reasonCode = droppedEvents.reason;
                // Upsert keyed by log source and reason: source "s", reason 3 and amount 5 insert
                // a row with count 5, and a later call with amount 2 finds that row and raises the
                // count to 7.
                if (!exists) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("log_source", logSource);
                    contentValues.put("reason", Integer.valueOf(reasonCode));
                    contentValues.put("events_dropped_count", Long.valueOf(count));
                    sQLiteDatabase.insert("log_event_dropped", null, contentValues);
                } else {
                    sQLiteDatabase.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count
                            + " WHERE log_source = ? AND reason = ?", new String[]{logSource, Integer.toString(reasonCode)});
                }
                // This branch yields no value; its only effect is the database change.
                return null;
            }
        }
    }

    @Override
    public Object run() {
        RetryContext retryContext = (RetryContext) this.target;
        // The payload time is the clock reading plus amount, so with now() at 1000 and amount 500
        // the payload is stored with 1500, together with the transport context held in extra.
        long now = retryContext.clock.now() + this.amount;
        EventStoreHelper helper = (EventStoreHelper) retryContext.helper;
        helper.insert(new EventPayload(now, (TransportContext) this.extra));
        return null;
    }

    @Override
    public Object then(Task task) {
        // The extra must be a HashMap; any other Map type fails the cast.
        return ((TaskHandler) this.target).handle(task, this.amount, (HashMap) ((Map) this.extra));
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer focusRequest) {
        FocusController focusController = (FocusController) this.target;
        // The focus work runs on the controller's executor rather than the calling thread, and
        // FocusTask gets the adapter's completer so it can finish the future.
        FocusTask focusTask = new FocusTask(focusController, focusRequest, (MeteringPoint) this.extra, this.amount);
        focusController.executor.execute(focusTask);
        // CallbackToFutureAdapter uses the returned object only as a debug label for the future.
        return "startFocusAndMetering";
    }

    /**
     * Gives the same result as the first constructor; only the order of the object and long
     * parameters differs.
     */
    public ActionRunner(Object obj, Object obj2, long j, int i) {
        this.variant = i;
        this.target = obj;
        this.extra = obj2;
        this.amount = j;
    }

    /**
     * Builds the focus-and-metering runner with variant 5 and a fixed amount of 5000, which
     * attachCompleter passes to FocusTask.
     */
    public ActionRunner(FocusController focusController, MeteringPoint meteringPoint) {
        this.variant = 5;
        this.target = focusController;
        this.extra = meteringPoint;
        this.amount = 5000L;
    }
}
