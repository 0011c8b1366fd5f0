package app.format;


/**
 * Null is returned by the implementation for NaN or infinite input rather than text.
 */
public interface NumberFormatter {

	/**
	 * Shared root-locale formatter taken from the same cache as session formatters.
	 */
	NumberFormatter DEFAULT_FORMATTER = createDefaultFormatter();

	static NumberFormatter createDefaultFormatter() {
		CoreLocale sessionDefault = CoreLocale.ROOT;
		int flags = FormatConstants.DEFAULT_FLAGS;
		return (NumberFormatter) CachedNumberFormatter.FORMATTER_CACHE.computeIfAbsent(sessionDefault, locale -> new CachedNumberFormatter( (CoreLocale) locale ) );
	}

	String formatWithDigits( double value, int min, int max );

	String formatNullable( Double value );

	String formatInt( int value );

	/** The same as formatInt, under the name the pickup screen counts its stops by. */
	default String format( int value ) {
		return formatInt( value );
	}

	String formatLong( long value );

	/** The same as formatLong, under the name the order details screen formats its distance by. */
	default String format( long value ) {
		return formatLong( value );
	}

	String formatPercent( double value );

	/** The settings value: this formatter itself, as the top-up status screen binds it. */
	default NumberFormatter getValue() {
		return this;
	}
}
