// Stand-in for play-services-measurement's local store (measurement internals, not served): the upload_queue table of batches waiting to be sent.
package M3

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class UploadQueueStore(
    private val helper: SQLiteOpenHelper,
    private val log: L_2,
    /** The service holder the store belongs to. */
    @JvmField val a: Any,
    private val worker: MeasurementWorker,
) {
    fun zzj(): L_2 = log

    /** Checks the call comes from the worker thread. */
    fun f0() {
        worker.f0()
    }

    /** Checks the store can be used. */
    fun j0() {
        check(l0().isOpen) { "Store not open" }
    }

    fun l0(): SQLiteDatabase = helper.writableDatabase

    /** Counts one more failed try for the batch in row rowId. */
    fun B0(rowId: Long) {
        f0()
        j0()
        l0().execSQL("UPDATE upload_queue SET retry_count = retry_count + 1 WHERE rowid = ?", arrayOf<Any>(rowId))
    }

    /** Whether upload_queue still holds a batch for appId. */
    fun m1(appId: String?): Boolean {
        f0()
        j0()
        l0().rawQuery("SELECT 1 FROM upload_queue WHERE app_id = ? LIMIT 1", arrayOf(appId ?: "")).use { cursor ->
            return cursor.moveToFirst()
        }
    }
}
