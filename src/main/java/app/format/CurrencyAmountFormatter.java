/*
 * Chooses how many fraction digits an amount in a given currency shows and formats it through a
 * NumberFormatter.
 */
package app.format;

import java.util.EnumSet;

import app.payment3.Currency2;

public final class CurrencyAmountFormatter {
	public final NumberFormatter formatter;

	public static final EnumSet NO_DECIMAL_CURRENCIES = EnumSet.of( Currency2.HUF );

	public static final EnumSet THREE_DECIMAL_CURRENCIES = EnumSet.of( Currency2.BHD, Currency2.IQD, Currency2.LYD, Currency2.OMR, Currency2.TND );

	public CurrencyAmountFormatter( NumberFormatter formatter ) {
		this.formatter = formatter;
	}

	public static int decimalsFor( Currency2 currency ) {
		if ( NO_DECIMAL_CURRENCIES.contains( currency ) ) {
			return 0;
		}

		if ( THREE_DECIMAL_CURRENCIES.contains( currency ) ) {
			return 3;
		}

		return 2;
	}

	public String formatAmount( Double amount, Currency2 currency ) {
		if ( amount == null ) {
			return null;
		}

		int decimals = decimalsFor( currency );

		// Whole amounts drop the fraction: 12.0 in a two-decimal currency uses min 0 and max 2 and
		// prints no decimals, while 12.5 uses min 2 and max 2.
		int min = amount % 1 == 0 ? 0 : decimals;
		return formatter.formatWithDigits( amount, min, decimals );
	}
}
