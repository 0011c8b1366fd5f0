/*
 * Value key for CachedNumberFormatter's digit-specific formats. Two keys match when min, max and
 * grouping all agree, and grouping is always true here. hashCode folds the fields with 31, so (0,
 * 2) hashes to 63.
 */
package app.format;

public final class FormatKey {

	public final int minDigits;

	public final int maxDigits;

	public final boolean grouping;

	public FormatKey( int min, int max ) {
		minDigits = min;
		maxDigits = max;
		grouping = true;
	}

	@Override
	public boolean equals( Object o ) {
		if ( this == o ) {
			return true;
		}

		if ( o == null || FormatKey.class != o.getClass() ) {
			return false;
		}

		FormatKey that = (FormatKey) o;

		if ( minDigits != that.minDigits ) {
			return false;
		}

		if ( maxDigits != that.maxDigits ) {
			return false;
		}

		return grouping == that.grouping;
	}

	@Override
	public int hashCode() {
		int result = minDigits;
		result = 31 * result + maxDigits;
		result = 31 * result + (grouping ? 1 : 0);
		return result;
	}
}
