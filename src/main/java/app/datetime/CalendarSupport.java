package app.datetime;

import java.text.SimpleDateFormat;

/**
 * Applies the device's clock setting to a date format's pattern. The flags are the ones the
 * device state monitor reports: 2 for the 24-hour clock, 1 for the 12-hour clock with its AM/PM
 * marker; quoted literals in the pattern are left as they are.
 */
public final class CalendarSupport {
    public static final int CLOCK_12 = 1;
    public static final int CLOCK_24 = 2;

    public static void applyFlags(SimpleDateFormat format, int flags) {
        String pattern = format.toPattern();
        StringBuilder result = new StringBuilder();
        boolean quoted = false;
        boolean hasMarker = false;
        for (char c : pattern.toCharArray()) {
            if (c == '\'') {
                quoted = !quoted;
            } else if (!quoted) {
                if (c == 'a') {
                    hasMarker = true;
                    if (flags == CLOCK_24) {
                        continue;
                    }
                } else if (flags == CLOCK_24 && c == 'h') {
                    c = 'H';
                } else if (flags == CLOCK_24 && c == 'K') {
                    c = 'k';
                } else if (flags == CLOCK_12 && c == 'H') {
                    c = 'h';
                } else if (flags == CLOCK_12 && c == 'k') {
                    c = 'K';
                }
            }
            result.append(c);
        }
        String applied = result.toString().replaceAll("^[\\s\\u202F]+|[\\s\\u202F]+$", "");
        if (flags == CLOCK_12 && !hasMarker) {
            applied = applied + " a";
        }
        format.applyPattern(applied);
    }
}
