package logging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Sends the crash events that wait on the device to the crash reporter now, instead of at its next
 * scheduled upload.
 */
public final class CrashEventSender {
    public final void send() {
        FirebaseCrashlytics.getInstance().sendUnsentReports();
    }
}
