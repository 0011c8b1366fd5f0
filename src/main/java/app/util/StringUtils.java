package app.util;

import app.action.RequestAction;
import app.icons.IconResolver;
import app.request.PendingRequest;
import app.widget.ImageDataWidget;
import java.util.Collection;

/**
 * String building and text checks, and the one-button message dialog.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The text of each part, one after another; null parts give "null". */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String concatAll(Object... parts) {
        return concat(parts);
    }

    public static String format(Object... parts) {
        return concat(parts);
    }

    /** The value between a prefix and a suffix: prefix + value + suffix. */
    public static String surround(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatAround(Object value, String prefix, String suffix) {
        return surround(value, prefix, suffix);
    }

    public static String format(int value, String prefix, String suffix) {
        return surround(value, prefix, suffix);
    }

    /** Appends the value and the suffix to the builder and returns its text. */
    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String buildWithInt(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String buildWithString(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    public static boolean isNotEmpty(Collection collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isNotBlank(CharSequence text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasText(CharSequence text) {
        return isNotBlank(text);
    }

    /** True for a non-empty text of decimal digits only. */
    public static boolean isNumeric(CharSequence text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Shows a message dialog with a title (may be null), a text and one button. */
    public static void showMessage(String title, String message, RequestAction button, RequestHost dialogs) {
        dialogs.showRequest(new PendingRequest(title, message, button));
    }

    public static void showAlert(String title, String message, RequestAction button, RequestHost dialogs) {
        showMessage(title, message, button, dialogs);
    }

    public static void apply(String title, String message, RequestAction button, RequestHost dialogs) {
        showMessage(title, message, button, dialogs);
    }

    /** Shows the icon of the given name (IconResolver's names) in the image widget. */
    public static void setIcon(IconResolver icons, String name, ImageDataWidget widget) {
        widget.bindModel(icons.resolveIcon(name));
    }
}
