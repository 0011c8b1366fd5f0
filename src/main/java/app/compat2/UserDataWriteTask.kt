/*
 * A Runnable that carries one string write to be run later. With kind 0 it saves value under the
 * internal user data key in UserDataPrefs' shared preferences, and with kind 1 it passes key and
 * value to EventRegistry.processPredictedResult. The Suppress line silences visibility errors so
 * the code can reach those classes' non-public members. Each constructor fixes kind, so the branch
 * in run is decided at creation.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.compat2

import android.content.SharedPreferences
import com.facebook.appevents.UserDataStore as UserDataPrefs
import com.facebook.appevents.suggestedevents.ViewOnClickListener as EventRegistry
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import java.util.HashSet

class UserDataWriteTask : Runnable {
    val value: String;
    val key: String;

    // 0 stores the value in the user data preferences, 1 hands key and value to EventStore
    val kind: Int;

    constructor(key: String, value: String) {
        this.kind = 1;
        this.key = key;
        this.value = value;
    }

    /**
     * The single-argument form always targets the internal user data key.
     */
    constructor(value: String) {
        this.kind = 0;
        this.key = "com.facebook.appevents.UserDataStore.internalUserData";
        this.value = value;
    }

    public override fun run(): Unit {
        // Any kind other than 0 takes this branch; only the two-argument constructor sets 1.
        if (kind != 0) {
            val handledEvents: Set<*> = EventRegistry.viewsAttachedListener
            EventRegistry.processPredictedResult(key, value, FloatArray(0))
        } else {
            // The write is skipped entirely while CrashGuard marks UserDataPrefs as crashing, and
            // any throwable from init or the write goes to handleThrowable instead of propagating.
            if (!CrashGuard.isObjectCrashing(UserDataPrefs::class.java)) {
                try {
                    // Initialises the store on first use so that sharedPreferences is set before
                    // the !! below.
                    if (!UserDataPrefs.initialized.get()) {
                        UserDataPrefs.initStore()
                    }
                    val preferences: SharedPreferences = UserDataPrefs.sharedPreferences!!
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, without reporting failure.
                    preferences.edit().putString(key, value).apply()
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(e, UserDataPrefs::class.java)
                }
            }
        }
    }
}
