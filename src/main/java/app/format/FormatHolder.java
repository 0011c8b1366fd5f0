/*
 * Wraps one NumberFormat so that caches and fields can hold it.
 */
package app.format;

import java.text.NumberFormat;

public final class FormatHolder {
	public final NumberFormat format;

	public FormatHolder(NumberFormat format ) {
		this.format = format;
	}
}
