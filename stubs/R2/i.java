// Stand-in for transport-runtime's SQLiteEventStore (datatransport internals, package-private or private in the served 3.1.9): its load-batch limit and the loading of one context's events.
package R2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.eventstore.EventStore;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

import java.util.ArrayList;
import java.util.List;

public final class i {
    /** The store's limits. */
    public final Config d;

    public i(Config config) {
        this.d = config;
    }

    /** The store's limits: b, how many events one load takes at most. */
    public static final class Config {
        public final int b;

        public Config(int loadBatchSize) {
            this.b = loadBatchSize;
        }
    }

    /** Up to limit stored events of the context, oldest first; none when the context is not stored. */
    public List<PersistedEvent> g(SQLiteDatabase db, TransportContext context, int limit) {
        ArrayList<PersistedEvent> events = new ArrayList<>();
        Long contextId = EventStore.getContextId(db, context);
        if (contextId == null) {
            return events;
        }
        Cursor cursor = db.query("events",
                new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code"},
                "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                String encoding = cursor.getString(4);
                EventInternal.Builder builder = EventInternal.builder()
                        .setTransportName(cursor.getString(1))
                        .setEventMillis(cursor.getLong(2))
                        .setUptimeMillis(cursor.getLong(3))
                        .setEncodedPayload(new EncodedPayload(
                                encoding == null ? EventStore.defaultEncoding : Encoding.of(encoding), cursor.getBlob(5)));
                if (!cursor.isNull(6)) {
                    builder.setCode(cursor.getInt(6));
                }
                events.add(PersistedEvent.create(cursor.getLong(0), context, builder.build()));
            }
        } finally {
            cursor.close();
        }
        return events;
    }
}
