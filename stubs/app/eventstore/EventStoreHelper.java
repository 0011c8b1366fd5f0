// Stand-in for transport-runtime's SQLiteEventStore (datatransport internals, package-private or private in the served 3.1.9): the events database's cursor helper and next-call-time records.
package app.eventstore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import settings.EventPayload;

public final class EventStoreHelper {
    public final SQLiteDatabase database;

    public EventStoreHelper(SQLiteDatabase database) {
        this.database = database;
    }

    /** Runs [function] on [cursor] and closes it. */
    public static Object exists(Cursor cursor, Dispatchable function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Records when the payload's transport context may next be called. */
    public void insert(EventPayload payload) {
        TransportContext context = payload.transportContext;
        String priority = String.valueOf(PriorityMapping.toInt(context.getPriority()));
        ContentValues values = new ContentValues();
        values.put("next_request_ms", Long.valueOf(payload.nextCallTime));
        int updated = database.update("transport_contexts", values, "backend_name = ? and priority = ?", new String[]{context.getBackendName(), priority});
        if (updated < 1) {
            values.put("backend_name", context.getBackendName());
            values.put("priority", Integer.valueOf(PriorityMapping.toInt(context.getPriority())));
            database.insert("transport_contexts", null, values);
        }
    }
}
