/*
 * Applies a Bundle of default event parameters for one app id, with the behaviour chosen by kind.
 * For a non-empty bundle, kind 0 saves it as the app's defaults and then pages through the app's
 * stored raw events 1000 at a time. Each row's blob is decoded, the defaults are merged into its
 * parameters, the parameter count is trimmed, and the row is re-encoded and updated in place. For
 * an empty bundle, kind 0 clears the stored defaults instead. Any other kind only saves or clears
 * the defaults, depending on emptiness and two config flags; owner, params and appId must be set
 * before run().
 */
package app.media;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import app.parcel.Preconditions;
import codecs.EventCodec;
import payloads.EventPayload;

import com.google.android.gms.internal.measurement.j1;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.n1;
import com.google.android.gms.internal.measurement.q2_2;
import com.google.android.gms.internal.measurement.z2_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EventBatchTask implements Runnable {

    public final int kind;
    /**
     * Set by the caller after construction, as are params and appId; run() calls params.isEmpty()
     * first, so a null params throws NullPointerException.
     */
    public AppHolder owner;
    public Bundle params;
    public String appId;

    /**
     * Only kind is set here; 0 selects the rewrite path and any other value the save-or-clear
     * path.
     */
    public EventBatchTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AppHolder holder = this.owner;
                holder.getClass();

                Bundle map = this.params;
                boolean isEmpty = map.isEmpty();

                String appId = this.appId;
                AppContext appContext = holder.appContext;
                // A non-empty bundle takes the rewrite path, which always leaves run() through a
                // return inside the loop, so the clearDefaultParams call after it runs only for an
                // empty bundle.
                if (!isEmpty) {
                    EventStore defaultsStore = appContext.eventStore;
                    AppContext.ensureInitialized(defaultsStore);
                    defaultsStore.saveDefaultParams(appId, map);
                    EventStore eventStore = appContext.eventStore;
                    AppContext.ensureInitialized(eventStore);
                    eventStore.checkOnWorkerThread();
                    eventStore.checkInitialized();
                    // Rewrites the stored raw events in batches of 1000, ordered by rowid.
                    long lastRowId = -1L;
                    // Pages through rows with rowid greater than lastRowId. After a batch covering
                    // rowids 1 to 1000, the next query asks for rowid > 1000. The loop ends when
                    // a query finds no rows or fails.
                    while (true) {
                        List<PendingEvent> pendingEvents = new ArrayList<>();
                        // Starting from -1, the first page takes the app's first 1000 rowids; the
                        // query arguments are rebuilt each round from the advanced lastRowId.
                        String[] selectionArgs = new String[]{appId, String.valueOf(lastRowId)};
                        Cursor query = null;
                        try {
                            query = eventStore.getDatabase().query("raw_events", new String[]{"rowid", "name", "timestamp", "metadata_fingerprint", "data", "realtime"}, "app_id = ? and rowid > ?", selectionArgs, null, null, "rowid", "1000");
                            // An empty page means every row has been processed; returning here
                            // ends run() rather than just the loop.
                            if (!query.moveToFirst()) {
                                return;
                            }
                            do {
                                // Column indexes follow the projection: 0 rowid, 1 name, 2
                                // timestamp, 3 metadata_fingerprint, 4 data, 5 realtime, which is
                                // stored as 1 for true.
                                long rowId = query.getLong(0);
                                long fingerprint = query.getLong(3);
                                boolean realtime = query.getLong(5) == 1L;
                                byte[] blob = query.getBlob(4);
                                q2_2 builder;
                                try {
                                    // The stored data blob is parsed into a fresh builder before
                                    // the row's columns are applied to it.
                                    builder = (j1) MessageUtils.mergeFrom(k1_2.E(), blob);
                                } catch (IOException mergeError) {
                                    eventStore.getLogger().error.log("Data loss. Failed to merge raw event. appId", LogUtils.wrap(appId), mergeError);
                                    // In a do-while, continue jumps to the moveToNext() test. The
                                    // unparsable row is skipped: it is not rewritten, but lastRowId
                                    // still advances past it.
                                    if (rowId > lastRowId) {
                                        lastRowId = rowId;
                                    }
                                    continue;
                                }
                                String eventName = query.getString(1);
                                if (eventName == null) {
                                    // A null name column is written as an empty string.
                                    eventName = "";
                                }
                                builder.f();
                                k1_2.z((k1_2) builder.b, eventName);
                                long timestamp = query.getLong(2);
                                builder.f();
                                k1_2.B(timestamp, (k1_2) builder.b);
                                EventCodec codec = eventStore.getCodec();
                                k1_2 event = (k1_2) builder.c();
                                Bundle bundle = new Bundle();
                                // Each parameter becomes a Bundle entry under its own key, tried
                                // in order as double, float, long, string, then non-empty
                                // parcelable array; a parameter matching none of these is logged
                                // and left out of the bundle.
                                Iterator it = event.G().iterator();
                                while (it.hasNext()) {
                                    n1 param = (n1) it.next();
                                    if (param.J()) {
                                        bundle.putDouble(param.G(), param.r());
                                    } else if (param.K()) {
                                        bundle.putFloat(param.G(), param.y());
                                    } else if (param.L()) {
                                        bundle.putLong(param.G(), param.D());
                                    } else if (param.N()) {
                                        bundle.putString(param.G(), param.H());
                                    } else if (!param.I().isEmpty()) {
                                        bundle.putParcelableArray(param.G(), MessageUtils.toParcelables((z2_2) param.I()));
                                    } else {
                                        codec.getLogger().error.logValue(param, "Unexpected parameter type for parameter");
                                    }
                                }
                                // The _o entry is pulled out of the parameters and kept as the
                                // payload's origin, defaulting to an empty string when absent.
                                String originValue = bundle.getString("_o");
                                bundle.remove("_o");
                                String name = event.F();
                                String origin = originValue == null ? "" : originValue;
                                long eventTimestamp = event.D();
                                EventPayload payload = new EventPayload(eventTimestamp, bundle, name, origin);
                                // The caller's defaults go to mergeParams together with the
                                // event's parameter bundle before trimming, so the limit below
                                // applies to the merged set.
                                eventStore.getEventManager().mergeParams((Bundle) payload.params, map);
                                EventManager manager = eventStore.getEventManager();
                                // Parameter limit from the config, kept between 25 and 100.
                                int max = Math.max(Math.min(((AppComponent) eventStore.component).config.getInt(appId, ConfigFetcher.eventParamLimit), 100), 25);
                                // For example, a config value of 10 is raised to 25 and a value of
                                // 500 is lowered to 100.
                                manager.trimParams(payload, max);
                                long previousTimestamp = ((k1_2) builder.b).C();
                                // Each parsed row is held with its rowid, fingerprint and realtime
                                // flag so that the write phase can run after the cursor is closed.
                                pendingEvents.add(new PendingEvent(rowId, fingerprint, realtime, previousTimestamp, payload));
                            } while (query.moveToNext());
                        } catch (SQLiteException queryError) {
                            // A query error, unlike a single unparsable blob, ends the whole run.
                            eventStore.getLogger().error.log("Data loss. Error querying raw events. appId", LogUtils.wrap(appId), queryError);
                            return;
                        } finally {
                            if (query != null) {
                                // Closed on every exit, including the returns for an empty page or
                                // a query error.
                                query.close();
                            }
                        }
                        // Write phase: each pending event is rebuilt as an EventRecord, encoded,
                        // and written back over its own rowid with the same fingerprint and
                        // realtime flag.
                        int size = pendingEvents.size();
                        for (int i = 0; i < size; i++) {
                            PendingEvent pendingEvent = pendingEvents.get(i);
                            String[] updateArgs = new String[1];
                            EventPayload source = pendingEvent.payload;
                            long rowId = pendingEvent.rowId;
                            EventRecord eventRecord = new EventRecord((AppComponent) eventStore.component, (String) source.origin, appId, (String) source.name, source.timestamp, pendingEvent.previousTimestamp, (Bundle) source.params);
                            eventStore.checkOnWorkerThread();
                            eventStore.checkInitialized();
                            String recordAppId = eventRecord.appId;
                            Preconditions.checkNotEmpty(recordAppId);
                            byte[] data = eventStore.getCodec().encode(eventRecord).c();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("app_id", recordAppId);
                            contentValues.put("name", eventRecord.name);
                            contentValues.put("timestamp", Long.valueOf(eventRecord.timestamp));
                            contentValues.put("metadata_fingerprint", Long.valueOf(pendingEvent.fingerprint));
                            contentValues.put("data", data);
                            // Stored as 1 or 0, matching the == 1 test used when the row is read.
                            contentValues.put("realtime", Integer.valueOf(pendingEvent.realtime ? 1 : 0));
                            try {
                                SQLiteDatabase database = eventStore.getDatabase();
                                updateArgs[0] = String.valueOf(rowId);
                                long updatedRows = database.update("raw_events", contentValues, "rowid = ?", updateArgs);
                                // Rowid is unique in SQLite, so any count other than one updated
                                // row is logged; the loop still moves on.
                                if (updatedRows != 1L) {
                                    eventStore.getLogger().error.log("Failed to update raw event. appId, updatedRows", LogUtils.wrap(recordAppId), updatedRows);
                                }
                            } catch (SQLiteException updateError) {
                                // Update failures are logged per row and do not stop the batch.
                                eventStore.getLogger().error.log("Error updating raw event. appId", LogUtils.wrap(recordAppId), updateError);
                            }
                            // lastRowId becomes the largest rowid written, e.g. 2000 after rows
                            // 1001 to 2000, so the next query asks for rowid > 2000.
                            if (rowId > lastRowId) {
                                lastRowId = rowId;
                            }
                        }
                    }
                }
                // Reached only with an empty bundle: the stored defaults for appId are cleared.
                EventStore clearStore = appContext.eventStore;
                AppContext.ensureInitialized(clearStore);
                clearStore.clearDefaultParams(appId);
                return;
            }
            default: {
                AppContext appContext = this.owner.appContext;
                // Both flags are read without an app id.
                boolean cleanupEnabled = appContext.getConfig().isEnabled((String) null, ConfigFetcher.clearEmptyDefaults);
                boolean cleanupCheckEnabled = appContext.getConfig().isEnabled((String) null, ConfigFetcher.clearEmptyDefaultsCheck);
                Bundle map = this.params;
                boolean isEmpty = map.isEmpty();

                String appId = this.appId;
                // Clearing needs an empty bundle and both flags on; for example, an empty bundle
                // with either flag off is still passed to saveDefaultParams.
                if (isEmpty && cleanupEnabled && cleanupCheckEnabled) {
                    EventStore store = appContext.eventStore;
                    AppContext.ensureInitialized(store);
                    store.clearDefaultParams(appId);
                } else {
                    EventStore store = appContext.eventStore;
                    AppContext.ensureInitialized(store);
                    store.saveDefaultParams(appId, map);
                }
                return;
            }
        }
    }
}
