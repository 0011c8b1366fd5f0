package app.compat;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The reflective handles that recreating an activity below API 28 needs: the ActivityThread
 * class, the activity's mMainThread and mToken fields, the thread's performStopActivity methods
 * and, on API 26 and 27, requestRelaunchActivity. A handle that this platform lacks stays null.
 */
public final class RecreateSupport {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Class<?> hostClass = findHostClass();
    public static final Field threadField = findField("mMainThread");
    public static final Field tokenField = findField("mToken");
    /** performStopActivity(IBinder, boolean, String), API 24 to 27. */
    public static final Method stopMethod = findStopMethod(true);
    /** performStopActivity(IBinder, boolean), below API 24. */
    public static final Method stopMethodLegacy = findStopMethod(false);
    public static final Method relaunchMethod = findRelaunchMethod();

    private RecreateSupport() {
    }

    private static Class<?> findHostClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findStopMethod(boolean withReason) {
        if (hostClass == null) {
            return null;
        }
        try {
            Method method = withReason
                    ? hostClass.getDeclaredMethod("performStopActivity", IBinder.class, boolean.class, String.class)
                    : hostClass.getDeclaredMethod("performStopActivity", IBinder.class, boolean.class);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findRelaunchMethod() {
        int sdk = Build.VERSION.SDK_INT;
        if ((sdk != 26 && sdk != 27) || hostClass == null) {
            return null;
        }
        try {
            Method method = hostClass.getDeclaredMethod("requestRelaunchActivity", IBinder.class, List.class,
                    List.class, int.class, boolean.class, Configuration.class, Configuration.class,
                    boolean.class, boolean.class);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Stops the old instance through the activity thread when the activity that pauses is the
     * one being recreated (same token, another instance of the same hash code). Returns whether
     * the stop was queued.
     */
    public static boolean queueStop(Object token, int recreatingHashCode, Activity activity) {
        try {
            final Object currentToken = tokenField.get(activity);
            if (currentToken != token || activity.hashCode() != recreatingHashCode) {
                return false;
            }
            final Object thread = threadField.get(activity);
            mainHandler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (stopMethod != null) {
                            stopMethod.invoke(thread, currentToken, false, "AppCompat recreation");
                        } else {
                            stopMethodLegacy.invoke(thread, currentToken, false);
                        }
                    } catch (RuntimeException e) {
                        // An "Unable to stop" error thrown by the activity's own onStop is passed on.
                        if (e.getClass() == RuntimeException.class && e.getMessage() != null
                                && e.getMessage().startsWith("Unable to stop")) {
                            throw e;
                        }
                    } catch (Throwable t) {
                        // The activity is recreated anyway.
                    }
                }
            });
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
