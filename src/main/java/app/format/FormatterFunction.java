/*
 * Mapping function for computeIfAbsent in CachedNumberFormatter; it reads a FormatKey's digit
 * bounds and builds a grouped decimal format for the owner's locale.
 */
package app.format;

import java.util.function.Function;

import app.numbers.NumberFormatFactory;

public final class FormatterFunction implements Function {

	public final CachedNumberFormatter owner;
	public final boolean grouping;

	public FormatterFunction( CachedNumberFormatter owner ) {
		this.owner = owner;
		this.grouping = true;
	}

	@Override
	public Object apply( Object value ) {
		FormatKey key = (FormatKey) value;
		return NumberFormatFactory.create( NumberStyle.DECIMAL, owner.locale, key.minDigits, key.maxDigits, grouping );
	}
}
