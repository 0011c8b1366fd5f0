package app.binders;

import app.localization.LocalizedStrings;

import java.text.DateFormat;
import java.text.Format;
import java.text.NumberFormat;

/**
 * The formatters a row binder writes its values with: texts, money amounts, plain numbers and
 * dates.
 */
public final class ViewFormatters {
    public final LocalizedStrings strings;
    public final Format money;
    public final NumberFormat numbers;
    public final Dates dates;

    public ViewFormatters(LocalizedStrings strings, Format money, NumberFormat numbers, DateFormat dateFormat) {
        this.strings = strings;
        this.money = money;
        this.numbers = numbers;
        this.dates = new Dates(dateFormat);
    }

    public final LocalizedStrings strings() {
        return strings;
    }

    public final Format money() {
        return money;
    }

    public final NumberFormat numbers() {
        return numbers;
    }

    public final Dates dates() {
        return dates;
    }

    /** The date formats; rows show dates in dateFormat. */
    public static final class Dates {
        public final DateFormat dateFormat;

        public Dates(DateFormat dateFormat) {
            this.dateFormat = dateFormat;
        }
    }
}
