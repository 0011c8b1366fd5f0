/*
 * Turns a signed millisecond span into short text whose unit grows with its size. numberFormatter
 * prints the numbers, and the ContactSource held in locale supplies the unit labels and suffixes.
 * formatDuration checks the limits below in ascending order and uses the first one the magnitude
 * falls under. The no-argument constructor looks up labels for CoreLocale.ROOT and uses a
 * DefaultContactSource when ContactLookup finds none.
 */
package app.format;

import android.text.format.DateUtils;

import app.contacts.ContactSource;
import app.contacts.DefaultContactSource;
import app.lookup.ContactLookup;

public final class DurationFormatter {
	/**
	 * The bands end at 61 seconds, 20 minutes, 61 minutes, 8 hours, 25 hours and one week, so 60
	 * seconds still shows as seconds and 60 minutes as minutes.
	 */
	public static final long SECOND_LIMIT = 61 * DateUtils.SECOND_IN_MILLIS;

	public static final long MINUTE_LIMIT = 20 * DateUtils.MINUTE_IN_MILLIS;

	public static final long HOUR_LIMIT = 61 * DateUtils.MINUTE_IN_MILLIS;

	public static final long HALF_DAY_LIMIT = 8 * DateUtils.HOUR_IN_MILLIS;

	public static final long DAY_LIMIT = 25 * DateUtils.HOUR_IN_MILLIS;

	public static final long WEEK_MILLIS = 7 * DateUtils.DAY_IN_MILLIS;

	public static final DurationFormatter DEFAULT = new DurationFormatter();

	public final ContactSource locale;

	public final NumberFormatter numberFormatter;

	public DurationFormatter() {
		CoreLocale sessionDefault = CoreLocale.ROOT;

		ContactSource localeData = ContactLookup.find( sessionDefault.toTag()
		);

		if ( localeData == null ) {
			if ( sessionDefault.hasRegion() ) {
				localeData = ContactLookup.find( sessionDefault.language
				);
			}
			if ( localeData == null ) {
				localeData = new DefaultContactSource( 11 );
			}
		}

		this.locale = localeData;
		this.numberFormatter = NumberFormatter.DEFAULT_FORMATTER;
	}

	public DurationFormatter( ContactSource ContactSource, NumberFormatter numberFormatter ) {
		this.locale = ContactSource;
		this.numberFormatter = numberFormatter;
	}

	public String formatDuration( long duration ) {
		StringBuilder builder = new StringBuilder();
		boolean absNegative = duration < 0;
		long abs = Math.abs( duration );

		// A negative span gets a leading en dash and is then formatted by its magnitude.
		if ( absNegative ) {
			builder.append( '–' );
		}

		if ( abs < SECOND_LIMIT ) {
			long seconds = abs / 1000;
			builder.append( numberFormatter.formatLong( seconds ) );
			builder.append( ' ' );
			builder.append( locale.secondsLabel() );
		} else if ( abs < MINUTE_LIMIT ) {
			// Example: 90,000 ms gives 1 minute and 30 seconds, printed as "1" plus minuteSuffix,
			// then " 30" plus secondSuffix.
			long minutes = abs / (60 * 1000);
			builder.append( numberFormatter.formatLong( minutes ) );
			builder.append( locale.minuteSuffix() );

			long seconds = (abs % (60 * 1000)) / 1000;
			builder.append( ' ' );
			builder.append( numberFormatter.formatLong( seconds ) );
			builder.append( locale.secondSuffix() );
		} else if ( abs < HOUR_LIMIT ) {
			builder.append( numberFormatter.formatLong( abs / (60L * 1000L) ) );
			builder.append( ' ' );
			builder.append( locale.minutesLabel() );
		} else if ( abs < HALF_DAY_LIMIT ) {
			// less than 8 hours - show h and min
			long minutes = abs % (60L * DateUtils.MINUTE_IN_MILLIS) / 60000L;
			builder.append( numberFormatter.formatLong( abs / DateUtils.HOUR_IN_MILLIS ) );
			builder.append( locale.hourSuffix() );
			// Whole hours leave out the minutes, so 2 hours prints only the hours, while 3,660,000
			// ms (61 minutes) prints 1 hour and 1 minute.
			if ( minutes > 0 ) {
				builder.append( ' ' );
				builder.append( numberFormatter.formatLong( minutes ) );
				builder.append( locale.minuteSuffix() );
			}
		} else if ( abs < DAY_LIMIT ) {
			// less than 25 hours - just show hours
			long hours = abs / DateUtils.HOUR_IN_MILLIS;
			builder.append( numberFormatter.formatLong( hours ) );
			builder.append( locale.hourSuffix() );
		} else if ( abs < WEEK_MILLIS ) {
			// Example: 30 hours gives 1 day and 6 hours; the hour part is printed even when it is
			// 0.
			long days = abs / DateUtils.DAY_IN_MILLIS;
			long hours = abs % DateUtils.DAY_IN_MILLIS / DateUtils.HOUR_IN_MILLIS;
			builder.append( numberFormatter.formatLong( days ) );
			builder.append( locale.daySuffix() );
			builder.append( ' ' );
			builder.append( numberFormatter.formatLong( hours ) );
			builder.append( locale.hourSuffix() );
		} else {
			long days = abs / DateUtils.DAY_IN_MILLIS;
			builder.append( numberFormatter.formatLong( days ) );
			builder.append( locale.daySuffix() );
		}

		return builder.toString();
	}
}
