package app.format;

/**
 * Initialising this class also triggers the default formatter's creation.
 */
public abstract class FormatConstants {
	public static final int DEFAULT_FLAGS;

	static {
		DEFAULT_FLAGS = 0;
		// reading the default formatter initialises it together with these constants
		NumberFormatter userFormatter = NumberFormatter.DEFAULT_FORMATTER;
	}
}
