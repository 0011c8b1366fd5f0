package binders;

import app.format.DateFormats;

import domain.Measure;

import java.text.NumberFormat;

/**
 * Binds details rows; its formatters turn their values into text.
 */
public final class DetailsBinder {
    public final Formatters formatters;

    public DetailsBinder(Formatters formatters) {
        this.formatters = formatters;
    }

    /** The formatters of a details list. */
    public interface Formatters {
        MeasureFormat measureFormatter();

        DateFormats dateFormats();
    }

    /** Writes a measure as its amount and unit. */
    public static final class MeasureFormat {
        public final NumberFormat number;

        public MeasureFormat(NumberFormat number) {
            this.number = number;
        }

        public String format(Measure measure) {
            return number.format(measure.amount) + " " + measure.unit;
        }

        /** With the option set, the measure is an estimate and starts with "≈". */
        public String formatWithOption(Measure measure, boolean option) {
            return option ? "\u2248 " + format(measure) : format(measure);
        }
    }
}
