package app.numbers;

import java.text.NumberFormat;
import java.util.Locale;

import app.format.CoreLocale;
import app.format.FormatHolder;
import app.format.NumberStyle;

/**
 * Builds the platform number formats behind the app's number formatters.
 */
public final class NumberFormatFactory {

	private NumberFormatFactory() {
	}

	/**
	 * A decimal or percent format for the locale, with minFractionDigits to maxFractionDigits
	 * digits after the separator and, when grouping is set, thousands separators.
	 */
	public static FormatHolder create( NumberStyle style, CoreLocale locale, int minFractionDigits, int maxFractionDigits, boolean grouping ) {
		Locale javaLocale = locale.hasRegion() ? new Locale( locale.language, locale.region ) : new Locale( locale.language );
		NumberFormat format = style == NumberStyle.PERCENT
				? NumberFormat.getPercentInstance( javaLocale )
				: NumberFormat.getNumberInstance( javaLocale );
		format.setMinimumFractionDigits( minFractionDigits );
		format.setMaximumFractionDigits( maxFractionDigits );
		format.setGroupingUsed( grouping );
		return new FormatHolder( format );
	}
}
