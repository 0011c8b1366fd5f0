// Stand-in for transport-runtime's SQLiteEventStore time-window lambda (datatransport internals, not public): reads the last metrics upload time.
package app.eventstore;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;

/** Builds the window from the stored last upload time (first column of the first row) to now. */
public final class UploadStateMapper implements RowFunction {
    public final long now;

    public UploadStateMapper(long now) {
        this.now = now;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        cursor.moveToNext();
        long start = cursor.getLong(0);
        return TimeWindow.newBuilder().setStartMs(start).setEndMs(now).build();
    }
}
