/*
 * Fail-fast checks that each test one condition and throw at once, so bad input stops at the call
 * rather than later. Null checks return the value unchanged so they can wrap an expression; Object
 * messages become text through String.valueOf, so a null message reads "null".
 */
package app.parcel;

import android.os.Looper;

/**
 * Argument and state checks that fail fast with the given message.
 */
public final class Preconditions {

    /**
     * Only static checks; no instances are made.
     */
    private Preconditions() {
    }

    /**
     * Returns its argument, so a caller can check and assign in one step.
     */
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static Object checkNotNull(Object value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static Object requireNotNull(Object value, Object message) {
        return checkNotNull(value, message);
    }

    /** A result read back from a remote call must be present. */
    public static Object checkResult(Object result) {
        return checkNotNull(result, "Remote call returned no result");
    }

    /**
     * Both null and "" fail; a string of spaces passes, since only isEmpty is tested.
     */
    public static String checkNotEmpty(String text) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return text;
    }

    public static String checkNotEmpty(String text, Object message) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return text;
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    /**
     * Takes the message first and the condition second, the reverse of the overload below.
     */
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkState(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** The message is a String.format pattern for the arguments. */
    public static void checkArgument(boolean condition, String format, Object... args) {
        // String.format runs only when the check fails, so a passing check builds no message.
        if (!condition) {
            throw new IllegalArgumentException(String.format(format, args));
        }
    }

    public static void checkMainThread(String message) {
        // Looper.myLooper() is null on a thread without a looper, so such threads fail too.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
