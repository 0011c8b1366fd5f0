package app.display;

import app.format.NumberFormatter;

/**
 * The number formatter a session shows its numbers with: each call goes to the locale's
 * formatter it is built around.
 */
public final class NumberDisplay implements NumberFormatter {
    public final NumberFormatter formatter;

    public NumberDisplay(NumberFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public String formatWithDigits(double value, int min, int max) {
        return formatter.formatWithDigits(value, min, max);
    }

    @Override
    public String formatNullable(Double value) {
        return formatter.formatNullable(value);
    }

    @Override
    public String formatInt(int value) {
        return formatter.formatInt(value);
    }

    @Override
    public String formatLong(long value) {
        return formatter.formatLong(value);
    }

    @Override
    public String formatPercent(double value) {
        return formatter.formatPercent(value);
    }
}
