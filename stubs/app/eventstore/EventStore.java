// Stand-in for transport-runtime's SQLiteEventStore (datatransport internals: its database, transactions and helpers are package-private or private in the served 3.1.9): the events database.
package app.eventstore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.ArrayList;

import javax.inject.Provider;

public final class EventStore {
    /** The encoding of payloads stored without one. */
    public static final Encoding defaultEncoding = Encoding.of("proto");

    public final Clock clock;
    public final StoreConfig config;
    public final Provider namespaceSupplier;
    public final SQLiteOpenHelper helper;

    public EventStore(Clock clock, StoreConfig config, SQLiteOpenHelper helper, Provider namespaceSupplier) {
        this.clock = clock;
        this.config = config;
        this.helper = helper;
        this.namespaceSupplier = namespaceSupplier;
    }

    public SQLiteDatabase getDb() {
        return helper.getWritableDatabase();
    }

    /** Runs the function on the database in one transaction, committed only if it returns. */
    public Object inTransaction(RowFunction function) {
        SQLiteDatabase db = getDb();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Applies the function to the cursor, closing the cursor afterwards. */
    public static Object withCursor(Cursor cursor, RowFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The row id of the stored transport context, or null when it is not stored yet. */
    public static Long getContextId(SQLiteDatabase db, TransportContext context) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(context.getBackendName());
        args.add(String.valueOf(PriorityMapping.toInt(context.getPriority())));
        if (context.getExtras() != null) {
            selection.append(" and extras = ?");
            args.add(Base64.encodeToString(context.getExtras(), 0));
        } else {
            selection.append(" and extras is null");
        }
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, selection.toString(),
                args.toArray(new String[0]), null, null, null);
        try {
            return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
        }
    }

    /** The stored events' row ids as an SQL list, such as "(3, 7, 9)". */
    public static String toIdList(Iterable events) {
        StringBuilder ids = new StringBuilder("(");
        java.util.Iterator iterator = events.iterator();
        while (iterator.hasNext()) {
            ids.append(((PersistedEvent) iterator.next()).id);
            if (iterator.hasNext()) {
                ids.append(',');
            }
        }
        ids.append(')');
        return ids.toString();
    }

    /** Adds count dropped events of the log source for the reason (stored as its code). */
    public void recordDropped(long count, LogEventDropped.Reason reason, String logSource) {
        inTransaction(input -> {
            SQLiteDatabase db = (SQLiteDatabase) input;
            String[] args = {logSource, Integer.toString(codeOf(reason))};
            Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
            boolean exists;
            try {
                exists = cursor.getCount() > 0;
            } finally {
                cursor.close();
            }
            if (!exists) {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", Integer.valueOf(codeOf(reason)));
                values.put("events_dropped_count", Long.valueOf(count));
                db.insert("log_event_dropped", null, values);
            } else {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count
                        + " WHERE log_source = ? AND reason = ?", args);
            }
            return null;
        });
    }

    /** The reason's code as stored: 0 unknown, then message too old, cache full, payload too big, max retries, invalid payload, server error. */
    static int codeOf(LogEventDropped.Reason reason) {
        LogEventDropped.Reason[] order = {LogEventDropped.Reason.REASON_UNKNOWN, LogEventDropped.Reason.MESSAGE_TOO_OLD,
                LogEventDropped.Reason.CACHE_FULL, LogEventDropped.Reason.PAYLOAD_TOO_BIG, LogEventDropped.Reason.MAX_RETRIES_REACHED,
                LogEventDropped.Reason.INVALID_PAYLOD, LogEventDropped.Reason.SERVER_ERROR};
        for (int i = 0; i < order.length; i++) {
            if (order[i] == reason) {
                return i;
            }
        }
        return 0;
    }
}
