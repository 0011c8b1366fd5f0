// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics SDK),
// which the registry does not serve. It keeps the SDK's public calls that the app makes; with no
// Crashlytics backend, log lines and non-fatal reports go to logcat under the tag
// "FirebaseCrashlytics", and custom keys are kept in memory.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new ConcurrentHashMap<>();

    FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Records a non-fatal exception. */
    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        Log.e(TAG, "Non-fatal exception", throwable);
    }

    /** Adds a line to the log that goes with the next report. */
    public void log(String message) {
        Log.d(TAG, message);
    }

    /** Uploads the reports waiting on the device; with no backend there is nothing to send. */
    public void sendUnsentReports() {
        Log.d(TAG, "sendUnsentReports: no Crashlytics backend, nothing sent");
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value == null ? "" : value);
    }
}
