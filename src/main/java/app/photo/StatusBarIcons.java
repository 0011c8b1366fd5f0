/*
 * Switches the status bar icons between light and dark on API 23 and above. It first tries MIUI's
 * extra window flag, falls back to Meizu's private layout flags only when that returns false, and
 * then also sets the appearance through WindowInsetsControllerCompat. Any exception thrown along
 * the way is caught and logged instead of reaching the caller.
 */
package app.photo;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.logging.Logger;

import androidx.core.view.WindowInsetsControllerCompat;

public abstract class StatusBarIcons {
    public static final Logger log = Logger.forClass(
            StatusBarIcons.class);

    public static void setLightStatusBarIcons(Activity activity, boolean lightIcons) {
        WindowInsetsControllerCompat controller;
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                Window window = activity.getWindow();
                if (!setMiuiStatusBarDarkMode(window, lightIcons) && window != null) {
                    // Meizu keeps its own dark-icon flag in a hidden LayoutParams field.
                    try {
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        Field darkIconFlagField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                        Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                        darkIconFlagField.setAccessible(true);
                        meizuFlagsField.setAccessible(true);
                        int darkIconFlag = darkIconFlagField.getInt(null);
                        int meizuFlags = meizuFlagsField.getInt(attributes);
                        // Dark icons OR the flag into meizuFlags and light icons clear it: with
                        // flag 4 and flags 1, dark gives 5 and light leaves 1.
                        meizuFlagsField.setInt(attributes, !lightIcons ? darkIconFlag | meizuFlags : meizuFlags & (~darkIconFlag));
                        // Setting the params back on the window applies the changed flags.
                        window.setAttributes(attributes);
                    } catch (Exception unused) {
                    }
                }
                View decorView = window.getDecorView();
                // The compat controller picks its implementation by API level, the newest
                // supported one first.
                controller = new WindowInsetsControllerCompat(window, decorView);
                // lightIcons true asks for a non-light status bar appearance, which is what shows
                // light icons; false asks for dark ones.
                controller.setAppearanceLightStatusBars(!lightIcons);
            }
        } catch (Exception e) {
            log.error("Exception on makeStatusBarIconsLightAndroidM", e);
        }
    }

    // Uses MIUI's extra window flag through reflection; returns false where it is unavailable.
    public static boolean setMiuiStatusBarDarkMode(Window window, boolean lightIcons) {
        if (window != null) {
            Class windowClass = window.getClass();
            try {
                Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // The field is static, so the object passed to getInt is ignored.
                int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
                Method method = windowClass.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE});
                if (lightIcons) {
                    // Both calls pass the flag as the mask; the value is 0 for light icons and the
                    // flag itself for dark ones.
                    method.invoke(window, new Object[]{Integer.valueOf(0), Integer.valueOf(darkModeFlag)});
                } else {
                    method.invoke(window, new Object[]{Integer.valueOf(darkModeFlag), Integer.valueOf(darkModeFlag)});
                }
                // True tells setLightStatusBarIcons to skip the Meizu path.
                return true;
            } catch (Exception unused) {
            }
        }
        // Reached for a null window or when any reflective lookup or call throws.
        return false;
    }
}
