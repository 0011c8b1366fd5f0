/*
 * Builds a formatting service from the RideSession given at construction, a new one on each get
 * call, chosen by kind. Kind 0 gives a duration formatter, 1 a contact source, 2 a number display,
 * 3 date formats and 4 a money formatter. Any other kind gives plural rules.
 */
package app.format;


import app.contacts.ContactSource;
import app.contacts.DefaultContactSource;
import app.display.NumberDisplay;
import app.language.LanguageRulesTable;
import app.lookup.ContactLookup;
import app.plural.PluralRules;
import app.ride.RideSession;

import java.util.function.Supplier;

public final class ServiceSupplier implements Supplier {

	public final int kind;
	public final RideSession context;

	public ServiceSupplier( RideSession session, int kind ) {
		this.kind = kind;
		context = session;
	}

	@Override
	public Object get() {
		switch ( kind ) {
			case 0:
				return new DurationFormatter( context.getContactSource(), context.getNumberFormatter() );
			case 1: {
				CoreLocale locale = context.locale;
				// Looks up the full tag first, then the bare language when a region exists, and
				// falls back to a DefaultContactSource.
				ContactSource source = ContactLookup.find( locale.toTag() );
				if ( source == null ) {
					if ( locale.hasRegion() ) {
						source = ContactLookup.find( locale.language );
						if ( source != null ) {
							return source;
						}
					}
					source = new DefaultContactSource( 11 );
				}
				return source;
			}
			case 2: {
				CoreLocale locale = context.locale;
				CoreLocale numberLocale;
				// Arabic (Libya) uses the root locale for number formatting
				if ( locale != null && "ar".equalsIgnoreCase( locale.language ) && "ly".equalsIgnoreCase( locale.region ) ) {
					numberLocale = CoreLocale.ROOT;
				} else {
					numberLocale = context.locale;
				}
				NumberFormatter formatter = (NumberFormatter) CachedNumberFormatter.FORMATTER_CACHE.computeIfAbsent(numberLocale, key -> new CachedNumberFormatter( (CoreLocale) key ) );
				return new NumberDisplay( formatter );
			}
			case 3:
				return new DateFormats( context.locale, context.timeZoneId, context.calendarFlags );
			case 4:
				return new MeasureFormatter( context.getNumberFormatter() );
			default: {
				// Languages missing from the table get LanguageRulesTable.FALLBACK.
				PluralRules rules = (PluralRules) LanguageRulesTable.BY_LANGUAGE.get( context.locale.language );
				return rules == null ? LanguageRulesTable.FALLBACK : rules;
			}
		}
	}
}
