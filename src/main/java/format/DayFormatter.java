package format;

import app.logging.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Names the days of a tariff period in the user's language; weekdayFormat gives a day of the
 * week's short name.
 */
public final class DayFormatter {
    public static final Logger LOG = Logger.forClass(DayFormatter.class);

    public final DateFormat weekdayFormat;

    public DayFormatter(Locale locale) {
        this.weekdayFormat = new SimpleDateFormat("EEE", locale);
    }
}
