/*
 * Provides one process-wide AlertSounds, built lazily from the application context so it does not
 * keep an activity alive. The constructor resolves a ringtone for each of two booking types from
 * raw resources in the app's own package, and looks up the system vibrator service.
 */
package app.support;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import java.util.HashMap;

import app.logging.Logger;
import app.provider.BookingType;

public final class AlertSounds {
    public static volatile AlertSounds instance;

    /**
     * The shared instance, built once from the application context.
     */
    public static AlertSounds getInstance(Context context) {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two racing threads from each building one.
        if (instance == null) {
            synchronized (AlertSounds.class) {
                if (instance == null) {
                    instance = new AlertSounds(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public AlertSounds(Context context) {
        Logger.getLogger(AlertSounds.class);
        HashMap hashMap = new HashMap();
        String packageName = context.getPackageName();
        hashMap.put(BookingType.INSTANT_BOOKING, RingtoneManager.getRingtone(context, Uri.parse("android.resource://" + packageName + "/raw/asap_booking_long")));
        hashMap.put(BookingType.PRE_BOOKING, RingtoneManager.getRingtone(context, Uri.parse("android.resource://" + packageName + "/raw/pre_booking_long")));
        Vibrator vibrator = (Vibrator) context.getSystemService("vibrator");
    }
}
