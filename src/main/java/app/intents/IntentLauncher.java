package app.intents;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import app.workmanager.IntentLauncherKt;

/**
 * Static entry points to the intent helpers of app.workmanager (mail, links, dialing, safe
 * starts) and the argument checks kept beside them.
 */
public final class IntentLauncher {

    private IntentLauncher() {
    }

    public static void sendEmail(Context context, String email, String subject, String text) {
        IntentLauncherKt.sendEmail(context, email, subject, text);
    }

    public static void openUrl(Context context, String url) {
        IntentLauncherKt.openUrl(context, url);
    }

    public static void dial(Context context, String number) {
        IntentLauncherKt.dialPhoneNumber(context, number);
    }

    /** Starts the intent, falling back to a chooser; errorRes is shown when nothing handles it. */
    public static void launch(Context context, Intent intent, int errorRes) {
        IntentLauncherKt.startActivitySafely(context, intent, errorRes);
    }

    public static void startForResult(Activity activity, Intent intent, int errorRes) {
        IntentLauncherKt.startActivitySafely(activity, intent, errorRes);
    }

    /** Starts the intent; when no activity takes it directly, a chooser with the title is shown. */
    public static void startSafely(Context context, Intent intent, String title) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent chooser = Intent.createChooser(intent, title);
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        }
    }

    public static void checkNotNull(Object value, Object message) {
        IntentLauncherKt.checkNotNull(value, message);
    }

    public static void checkState(String message, boolean condition) {
        IntentLauncherKt.checkState(message, condition);
    }
}
