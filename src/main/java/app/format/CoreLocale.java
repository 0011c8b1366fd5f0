/*
 * Holds a language plus an optional region, compared on both fields so it can key FORMATTER_CACHE;
 * either field may be null in equals and hashCode.
 */
package app.format;

import java.util.Objects;

public final class CoreLocale {
	public static final CoreLocale ROOT = new CoreLocale( "en", null );

	public final String language;
	public final String region;

	public CoreLocale( String language, String region ) {
		this.language = language;
		this.region = region;
	}

	/** The language's code ("en"), as requests that name a language send it. */
	public String code() {
		return language;
	}

	public String toTag() {
		// Joins the two with an underscore, so language "ar" and region "LY" give "ar_LY"; without
		// a region the tag is the language alone, and ContactLookup is queried with both forms.
		return region != null ? language + '_' + region : language;
	}

	public boolean hasRegion() {
		return region != null;
	}

	@Override
	public boolean equals( Object o ) {
		if ( this == o ) {
			return true;
		}

		if ( !(o instanceof CoreLocale) ) {
			return false;
		}

		CoreLocale that = (CoreLocale) o;

		return Objects.equals( this.language, that.language ) && Objects.equals( this.region, that.region );
	}

	@Override
	public int hashCode() {
		return Objects.hash( language, region );
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder( "CoreLocale{" );
		sb.append( "language='" ).append( language ).append( '\'' );
		sb.append( ", region='" ).append( region ).append( '\'' );
		sb.append( '}' );
		return sb.toString();
	}
}
