package app.intents;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import app.contacts.ContactSource;
import app.errors.ErrorResponse;
import app.result.StatusResult;
import app.routes.RouteSpec;
import app.stops.StopLabels;
import destination.DestinationAddressMode;
import app.payment3.AuthenticationPasswordResponse;
import app.workmanager.IntentLauncherKt;
import errors.ErrorInfo;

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

    /**
     * The verification error a code request's response carries, or null when the code was sent
     * (or was not needed): the status's error as the app maps it (mapErrorType).
     */
    public static ErrorInfo errorFor(AuthenticationPasswordResponse response) {
        StatusResult error = response.result == null ? null : IntentLauncherKt.mapErrorType(new ErrorResponse(response.result));
        return error == null ? null : new ErrorInfo(error.code);
    }

    /** The title of a verification error's dialog on the profile screen (as the code entry screen titles it). */
    public static String getTitle(RouteSpec error, ContactSource strings, StopLabels labels) {
        return DestinationAddressMode.title(error, strings, null);
    }

    /** The text of a verification error's dialog on the profile screen (as the code entry screen words it). */
    public static String getMessage(RouteSpec error, ContactSource strings, StopLabels labels) {
        return DestinationAddressMode.message(error, strings, null);
    }
}
