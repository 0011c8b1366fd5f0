/*
 * Formats numbers for one CoreLocale. Each java.text.NumberFormat is built through
 * NumberFormatFactory the first time it is needed and then kept. The default decimal and percent
 * formats live in volatile fields that are filled under a lock on this object. Formats with chosen
 * digit counts live in customFormats, keyed by FormatKey and created by FormatterFunction.
 * FORMATTER_CACHE maps a CoreLocale to its formatter, so NumberFormatter.DEFAULT_FORMATTER and
 * ServiceSupplier share one instance per locale.
 */
package app.format;

import java.util.concurrent.ConcurrentHashMap;

import app.numbers.NumberFormatFactory;

public final class CachedNumberFormatter implements NumberFormatter {

	public static final ConcurrentHashMap FORMATTER_CACHE = new ConcurrentHashMap<>();

	public final CoreLocale locale;

	public volatile FormatHolder defaultFormat;

	public volatile ConcurrentHashMap customFormats;

	public volatile FormatHolder percentFormat;

	public CachedNumberFormatter( CoreLocale locale ) {
		this.locale = locale;
	}

	@Override
	public String formatWithDigits( double value, int min, int max ) {
		// NaN and infinities give null instead of text.
		if ( Double.isInfinite( value ) || Double.isNaN( value ) ) {
			return null;
		}

		// The map is created lazily, and the second null check under the lock stops two racing
		// threads from each installing a map and losing the other's entries.
		if ( customFormats == null ) {
			synchronized (this ) {
				if ( customFormats == null ) {
					customFormats = new ConcurrentHashMap();
				}
			}
		}
		// Example: formatWithDigits(3.5, 2, 2) looks up FormatKey(2, 2); the first such call
		// builds a grouped decimal format with 2 to 2 fraction digits and stores it for reuse.
		FormatHolder holder = (FormatHolder) customFormats.computeIfAbsent(new FormatKey( min, max ), new FormatterFunction( this ) );
		return holder.format.format( value );
	}

	@Override
	public String formatNullable( Double value ) {
		if ( value == null || value.isInfinite() || value.isNaN() ) {
			return null;
		}

		return defaultFormatter().format.format( (double) value );
	}

	@Override
	public String formatInt( int value ) {
		return defaultFormatter().format.format( value );
	}

	@Override
	public String formatLong( long value ) {
		return defaultFormatter().format.format( value );
	}

	@Override
	public String formatPercent( double value ) {
		if ( Double.isInfinite( value ) || Double.isNaN( value ) ) {
			return null;
		}

		if ( percentFormat == null ) {
			synchronized (this ) {
				if ( percentFormat == null ) {
					percentFormat = NumberFormatFactory.create( NumberStyle.PERCENT, locale, 0, 2, false );
				}
			}
		}
		return percentFormat.format.format( value );
	}

	public FormatHolder defaultFormatter() {
		if ( defaultFormat == null ) {
			synchronized (this ) {
				if ( defaultFormat == null ) {
					defaultFormat = NumberFormatFactory.create( NumberStyle.DECIMAL, locale, 0, 10, false );
				}
			}
		}
		return defaultFormat;
	}

}
