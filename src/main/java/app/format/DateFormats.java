/*
 * Builds the java.text date and time formats for one locale and an optional time zone. The
 * constructor maps CoreLocale to java.util.Locale and takes the locale's standard patterns from
 * DateFormat. It then reshapes several of them, adding a weekday or zone name or cutting out the
 * year, and finally sets the time zone on every kept format. Calendar flags go through
 * applyCalendarFlags to CalendarSupport. The static block sets up a fixed UTC timestamp pattern in
 * ISO_FORMAT.
 */
package app.format;

import java.util.TimeZone;

import app.datetime.CalendarSupport;
import app.logging.Logger;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormats {

	public static final Logger LOG = Logger.forClass( DateFormats.class );

	public static final SimpleDateFormat ISO_FORMAT;

	static {
		// The English locale and UTC zone are fixed, so this text does not change with device
		// settings.
		ISO_FORMAT = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH );
		ISO_FORMAT.setTimeZone( TimeZone.getTimeZone( "UTC" ) );


		SimpleDateFormat isoDateFormat = new SimpleDateFormat( "yyyy-MM-dd", Locale.ENGLISH );
		isoDateFormat.setTimeZone( TimeZone.getTimeZone( "UTC" ) );

		SimpleDateFormat backupFormat = new SimpleDateFormat( "yyyyMMddHHmmssSSS", Locale.ENGLISH );
		backupFormat.setTimeZone( TimeZone.getTimeZone( "UTC" ) );

		new FieldPosition( 0 );
	}

	public final DateFormat dateFormat;

	public final DateFormat timeFormat;

	/** timeFormat (short time), under the name the trip action row formats an action's time by. */
	public final DateFormat formatter;

	public final SimpleDateFormat shortTimeFormat;

	public final DateFormat dateTimeShortFormat;

	/** dateTimeShortFormat (date and time), under the name the restriction notice formats by. */
	public final DateFormat dateTime;

	public final DateFormat dateTimeLongFormat;

	public final DateFormat dateTimeLongDayFormat;

	public final DateFormat dateTimeMediumFormat;

	public final DateFormat dateLongFormat;

	public final DateFormat dateMediumFormat;

	public final SimpleDateFormat weekdayFormat;

	public final SimpleDateFormat monthFormat;

	public final SimpleDateFormat monthYearFormat;

	public final SimpleDateFormat zonedFormat;

	public DateFormats( CoreLocale locale, String timeZoneId, int flags ) {
		// When no id is given, timeZone stays null and every format keeps the zone DateFormat gave
		// it; an unknown id yields GMT from TimeZone.getTimeZone.
		TimeZone timeZone = null;
		if ( timeZoneId != null ) {
			timeZone = TimeZone.getTimeZone( timeZoneId );
		}

		// A region, when present, is passed as the country so that patterns follow regional
		// conventions.
		Locale countryLocale = locale.hasRegion() ? new Locale( locale.language, locale.region ) : new Locale( locale.language );


		dateFormat = DateFormat.getDateInstance( DateFormat.MEDIUM, countryLocale );

		timeFormat = DateFormat.getTimeInstance( DateFormat.SHORT, countryLocale );
		// Zero flags skip CalendarSupport entirely.
		if ( flags != 0 ) {
			applyCalendarFlags( timeFormat, flags );
		}

		// formatter is the same object as timeFormat, so the time zone set at the end applies to
		// both names.
		formatter = timeFormat;

		shortTimeFormat = new SimpleDateFormat( "HH:mm", countryLocale );

		dateTimeShortFormat = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.MEDIUM, countryLocale );
		if ( flags != 0 ) {
			applyCalendarFlags( dateTimeShortFormat, flags );
		}
		dateTime = dateTimeShortFormat;

		// The pattern is read after flags are applied and rebuilt as "EEEE <pattern> zzz", so the
		// text starts with the weekday name and ends with the zone name; a format that is not a
		// SimpleDateFormat is kept as it is.
		DateFormat longFormat = DateFormat.getDateTimeInstance( DateFormat.LONG, DateFormat.SHORT, countryLocale );
		if ( flags != 0 ) {
			applyCalendarFlags( longFormat, flags );
		}
		if ( longFormat instanceof SimpleDateFormat ) {
			SimpleDateFormat simpleDateFormat = (SimpleDateFormat) longFormat;

			String datePattern = simpleDateFormat.toPattern();
			datePattern = "EEEE " + datePattern + " zzz";
			longFormat = new SimpleDateFormat( datePattern, countryLocale );
		}
		dateTimeLongFormat = longFormat;

		DateFormat longDayFormat = DateFormat.getDateTimeInstance( DateFormat.LONG, DateFormat.SHORT, countryLocale );
		if ( flags != 0 ) {
			applyCalendarFlags( longDayFormat, flags );
		}
		if ( longDayFormat instanceof SimpleDateFormat ) {
			SimpleDateFormat simpleDateFormat = (SimpleDateFormat) longDayFormat;

			// Uses the same weekday prefix but adds no zone name at the end.
			final String datePattern = "EEEE " + simpleDateFormat.toPattern();
			longDayFormat = new SimpleDateFormat( datePattern, countryLocale );
		}
		dateTimeLongDayFormat = longDayFormat;

		dateTimeMediumFormat = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.SHORT, countryLocale );
		if ( flags != 0 ) {
			applyCalendarFlags( dateTimeMediumFormat, flags );
		}
		if ( dateTimeMediumFormat instanceof SimpleDateFormat ) {
			SimpleDateFormat simpleDateFormat = (SimpleDateFormat) dateTimeMediumFormat;
			// The regex removes the year letters along with the punctuation, spaces and quoted
			// words around them and puts one space in their place, so a pattern such as "MMM d, y,
			// h:mm a" becomes "MMM d h:mm a" and date and time stay apart.
			String newPattern = simpleDateFormat.toPattern().replaceAll( "([^\\p{Alpha}']|('[\\p{Alpha}]+'))*y+([^\\p{Alpha}']|('[\\p{Alpha}]+'))*", " " );
			simpleDateFormat.applyPattern( newPattern );
		}

		dateLongFormat = DateFormat.getDateInstance( DateFormat.LONG, countryLocale );

		// Built from the LONG date style, then stripped of the year with nothing in its place, so
		// "MMMM d, y" becomes "MMMM d".
		dateMediumFormat = DateFormat.getDateInstance( DateFormat.LONG, countryLocale );
		if ( dateMediumFormat instanceof SimpleDateFormat ) {
			SimpleDateFormat simpleDateFormat = (SimpleDateFormat) dateMediumFormat;
			String newPattern = simpleDateFormat.toPattern().replaceAll( "([^\\p{Alpha}']|('[\\p{Alpha}]+'))*y+([^\\p{Alpha}']|('[\\p{Alpha}]+'))*", "" );
			simpleDateFormat.applyPattern( newPattern );
		}

		DateFormat formatShort = DateFormat.getDateInstance( DateFormat.MEDIUM, countryLocale );
		if ( formatShort instanceof SimpleDateFormat ) {
			SimpleDateFormat simpleDateFormat = (SimpleDateFormat) formatShort;
			String newPattern = simpleDateFormat.toPattern().replaceAll( "([^\\p{Alpha}']|('[\\p{Alpha}]+'))*y+([^\\p{Alpha}']|('[\\p{Alpha}]+'))*", "" );
			simpleDateFormat.applyPattern( newPattern );
		}

		new SimpleDateFormat( "dd/MM/yyyy", countryLocale );

		weekdayFormat = new SimpleDateFormat( "EEEE", countryLocale );

		// LLLL is the standalone month name; createFormatWithFallback turns it into MMMM where the
		// platform rejects L.
		monthFormat = createFormatWithFallback( "LLLL", countryLocale );

		monthYearFormat = createFormatWithFallback( "LLLL yyyy", countryLocale );

		zonedFormat = new SimpleDateFormat( "dd/MM/yyyy HH:mm:ss ZZZ", countryLocale );

		// Zones are set only after every format is built, so the rebuilt SimpleDateFormat
		// instances also receive the zone.
		if ( timeZone != null ) {
			dateFormat.setTimeZone( timeZone );
			dateTimeLongDayFormat.setTimeZone( timeZone );
			timeFormat.setTimeZone( timeZone );
			shortTimeFormat.setTimeZone( timeZone );
			dateTimeShortFormat.setTimeZone( timeZone );
			dateTimeLongFormat.setTimeZone( timeZone );
			dateTimeMediumFormat.setTimeZone( timeZone );
			dateMediumFormat.setTimeZone( timeZone );
			dateLongFormat.setTimeZone( timeZone );
			weekdayFormat.setTimeZone( timeZone );
			monthFormat.setTimeZone( timeZone );
			monthYearFormat.setTimeZone( timeZone );
			zonedFormat.setTimeZone( timeZone );
		}
	}

	/**
	 * On IllegalArgumentException every L in the pattern becomes M, so "LLLL yyyy" is retried as
	 * "MMMM yyyy"; an exception from the retry reaches the caller.
	 */
	public static SimpleDateFormat createFormatWithFallback( String pattern, Locale locale ) {
		try {
			return new SimpleDateFormat( pattern, locale );
		} catch ( IllegalArgumentException e ) {
			LOG.warn( "Exception on creating SimpleDateFormat with \"LLLL\" pattern", e );

			pattern = pattern.replaceAll( "L", "M" );
			return new SimpleDateFormat( pattern, locale );
		}
	}

	/**
	 * Only SimpleDateFormat instances reach CalendarSupport, and any exception it throws is
	 * dropped, so flags never stop construction.
	 */
	public static void applyCalendarFlags( DateFormat dateFormat, int flags ) {
		DateFormat lowLevelCalendar = dateFormat;
		if ( lowLevelCalendar instanceof SimpleDateFormat ) {
			try {
				CalendarSupport.applyFlags( (SimpleDateFormat) lowLevelCalendar, flags );
			} catch ( Exception e ) {

			}
		}
	}
}
