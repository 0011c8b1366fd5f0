/*
 * Formats Money as the amount text, a space and the currency code, with fraction digits chosen per
 * currency by CurrencyAmountFormatter.
 */
package app.format;

import app.payment3.Currency2;
import app.payment3.Money;
import app.util4.MoneyUtils;

public final class MeasureFormatter {

	public static final MeasureFormatter INSTANCE = new MeasureFormatter();

	public final CurrencyAmountFormatter formatter;

	public MeasureFormatter() {
		formatter = new CurrencyAmountFormatter( NumberFormatter.DEFAULT_FORMATTER );
	}

	public MeasureFormatter( NumberFormatter numberFormatter ) {
		formatter = new CurrencyAmountFormatter( numberFormatter );
	}

	public String formatWithUnit( Money value ) {
		// Null money gives null instead of text.
		if ( value == null ) {
			return null;
		}

		return formatter.formatAmount( MoneyUtils.amountAsDouble( value ), value.currency ) + " " + MoneyUtils.currencyCode( value );
	}

	/**
	 * The money text the screens show: the amount with its currency code, as formatWithUnit.
	 */
	public String format( Money value ) {
		return formatWithUnit( value );
	}

	public String formatRounded( Money money ) {
		if ( money == null ) {
			return null;
		}
		// Rounds through MoneyUtils before the digit rules apply, so a rounded amount that is
		// whole prints without decimals.
		Double roundedAmount = MoneyUtils.toRoundedAmount( money );
		Currency2 currency = money.currency;
		return formatter.formatAmount( roundedAmount, currency ) + " " +
				MoneyUtils.currencyCode( money );
	}

	public String formatSigned( Money value, boolean isCost ) {
		if ( value != null ) {
			StringBuilder builder = new StringBuilder();
			// Costs get a leading "+". Other values have their amount negated on value.copy()
			// instead of on the argument, so an amount of 5 prints as -5.
			if ( !isCost ) {
				value = value.copy();
				value.amount = -value.amount;
			} else {
				builder.append( "+" );
			}
			return builder.append(
					formatter.formatAmount( MoneyUtils.amountAsDouble( value ), value.currency ) )
					.append( ' ' )
					.append( MoneyUtils.currencyCode( value ) )
					.toString();
		}
		return null;
	}
}
