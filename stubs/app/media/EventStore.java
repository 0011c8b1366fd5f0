// Stand-in for play-services-measurement's local database (measurement internals, not served): raw events, default event parameters, conditional and user properties of each app.
package app.media;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import codecs.EventCodec;

import java.util.ArrayList;
import java.util.List;

public final class EventStore {
    public final AppComponent component;
    private final MeasurementScheduler scheduler;
    private final MeasurementLogger logger;
    private final EventCodec codec;
    private final EventManager eventManager;
    private final SQLiteOpenHelper helper;
    private volatile boolean initialized;

    public EventStore(Context context, AppComponent component, MeasurementScheduler scheduler, MeasurementLogger logger, EventCodec codec, EventManager eventManager) {
        this.component = component;
        this.scheduler = scheduler;
        this.logger = logger;
        this.codec = codec;
        this.eventManager = eventManager;
        this.helper = new SQLiteOpenHelper(context, "google_app_measurement.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS raw_events (app_id TEXT NOT NULL, name TEXT NOT NULL, timestamp INTEGER NOT NULL, metadata_fingerprint INTEGER NOT NULL, data BLOB NOT NULL, realtime INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS default_event_params (app_id TEXT NOT NULL, parameters BLOB NOT NULL, PRIMARY KEY (app_id))");
                db.execSQL("CREATE TABLE IF NOT EXISTS conditional_properties (app_id TEXT NOT NULL, origin TEXT NOT NULL, name TEXT NOT NULL, value TEXT, active INTEGER NOT NULL, creation_timestamp INTEGER NOT NULL, PRIMARY KEY (app_id, name))");
                db.execSQL("CREATE TABLE IF NOT EXISTS user_attributes (app_id TEXT NOT NULL, origin TEXT, name TEXT NOT NULL, set_timestamp INTEGER NOT NULL, value TEXT, PRIMARY KEY (app_id, name))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Marks the store set up; its methods fail before this. */
    public void initialize() {
        initialized = true;
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void checkOnWorkerThread() {
        scheduler.checkOnWorkerThread();
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    public MeasurementLogger getLogger() {
        return logger;
    }

    public EventCodec getCodec() {
        return codec;
    }

    public EventManager getEventManager() {
        return eventManager;
    }

    /** Stores the app's default event parameters, replacing the stored ones. */
    public void saveDefaultParams(String appId, Bundle params) {
        checkOnWorkerThread();
        checkInitialized();
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("parameters", codec.encodeParams("dep", params).c());
        if (getDatabase().insertWithOnConflict("default_event_params", null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1L) {
            logger.error.logValue(LogUtils.wrap(appId), "Failed to insert default event parameters (got -1). appId");
        }
    }

    /** Drops the app's stored default event parameters. */
    public void clearDefaultParams(String appId) {
        checkOnWorkerThread();
        checkInitialized();
        getDatabase().delete("default_event_params", "app_id=?", new String[]{appId});
    }

    /** The app's conditional properties of the origin (any, when empty) whose names start with namePrefix, as bundles. */
    public List<Bundle> queryEntries(String appId, String origin, String namePrefix) {
        return query("conditional_properties", new String[]{"origin", "name", "value", "active", "creation_timestamp"}, appId, origin, namePrefix);
    }

    /** The app's user properties of the origin (any, when empty) whose names start with namePrefix, as bundles. */
    public List<Bundle> queryRows(String appId, String origin, String namePrefix) {
        return query("user_attributes", new String[]{"origin", "name", "value", "set_timestamp"}, appId, origin, namePrefix);
    }

    private List<Bundle> query(String table, String[] columns, String appId, String origin, String namePrefix) {
        checkOnWorkerThread();
        checkInitialized();
        List<String> args = new ArrayList<>();
        StringBuilder selection = new StringBuilder("app_id=?");
        args.add(appId);
        if (origin != null && !origin.isEmpty()) {
            selection.append(" and origin=?");
            args.add(origin);
        }
        if (namePrefix != null && !namePrefix.isEmpty()) {
            selection.append(" and name glob ?");
            args.add(namePrefix + "*");
        }
        List<Bundle> rows = new ArrayList<>();
        try (Cursor cursor = getDatabase().query(table, columns, selection.toString(), args.toArray(new String[0]), null, null, "rowid", "1001")) {
            while (cursor.moveToNext()) {
                Bundle row = new Bundle();
                for (int i = 0; i < columns.length; i++) {
                    if (cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER) {
                        row.putLong(columns[i], cursor.getLong(i));
                    } else {
                        row.putString(columns[i], cursor.getString(i));
                    }
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
