/*
 * Static wrappers that each make one platform call. They fetch system services by class, check
 * permissions, and read a themed color. They also start a keystore key spec, set a layered
 * drawable's second layer, and toggle single settings on media, StrictMode and EditText builders
 * or views. The permission checks return checkSelfPermission's result:
 * PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
 */
package app.platform.compat;

import android.app.NotificationManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.StrictMode;
import android.os.UserManager;
import android.security.keystore.KeyGenParameterSpec;
import android.widget.EditText;

public abstract class ServiceCompat {
    public static Object getUserManagerService(Context context) {
        return context.getSystemService(UserManager.class);
    }

    public static int checkUpdateDeviceStatsPermission(Context context) {
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static Object getNotificationManagerService(Context context) {
        return context.getSystemService(NotificationManager.class);
    }

    public static int checkCameraPermission(Context context) {
        return context.checkSelfPermission("android.permission.CAMERA");
    }

    public static int checkReadPhoneStatePermission(Context context) {
        return context.checkSelfPermission("android.permission.READ_PHONE_STATE");
    }

    public static int getColorCompat(Resources r, Resources.Theme theme) {
        // The color id is fixed; the theme is used to resolve themed color state lists. A missing
        // id throws Resources.NotFoundException.
        return r.getColor(2131100573, theme);
    }

    public static KeyGenParameterSpec.Builder newKeyGenParameterBuilder(String alias) {
        // Purpose 3 is PURPOSE_ENCRYPT | PURPOSE_DECRYPT, so the key may both encrypt and decrypt.
        return new KeyGenParameterSpec.Builder(alias, 3);
    }

    public static Object getUiModeManagerService(Context context) {
        return context.getSystemService(UiModeManager.class);
    }

    public static void doNothing() {
    }

    public static void setLayerGravityCenter(LayerDrawable drawable) {
        // Layer index 1 is the drawable's second layer. Gravity 17 is Gravity.CENTER, which is
        // CENTER_HORIZONTAL (1) | CENTER_VERTICAL (16).
        drawable.setLayerGravity(1, 17);
    }

    public static void setLayerSize(LayerDrawable drawable, int width, int height) {
        // Sets the width and height of that same second layer, in pixels.
        drawable.setLayerSize(1, width, height);
    }

    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void enableResourceMismatchDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectResourceMismatches();
    }

    public static void clearForeground(EditText view) {
        // Passing null removes any foreground drawable from the view.
        view.setForeground(null);
    }

    public static int checkMediaLocationPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }
}
