package app.format;

import app.contacts.ContactSource;
import app.payment3.UnitSystem;

/**
 * Picks distance and height unit labels once; any unit system other than IMPERIAL gets the metric
 * labels.
 */
public final class UnitLabels {

	public final String distanceLabel;

	public final String heightLabel;

	public final boolean imperial;

	public final NumberFormatter formatter;

	/** The unit of short distances (the height unit), as the order details screen labels them. */
	public final String shortUnit;

	/** The unit of long distances (the distance unit), as the order details screen labels them. */
	public final String longUnit;

	/** The formatter again, under the name the order details screen formats its distance by. */
	public final NumberFormatter numberFormat;

	public UnitLabels( UnitSystem unitSystem, ContactSource localeData, NumberFormatter formatter ) {
		imperial = unitSystem == UnitSystem.IMPERIAL;

		distanceLabel = imperial ? localeData.imperialDistanceUnit() : localeData.metricDistanceUnit();
		heightLabel = imperial ? localeData.imperialHeightUnit() : localeData.metricHeightUnit();

		this.formatter = formatter;
		this.shortUnit = heightLabel;
		this.longUnit = distanceLabel;
		this.numberFormat = formatter;
	}
}
