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

	public UnitLabels( UnitSystem unitSystem, ContactSource localeData, NumberFormatter formatter ) {
		imperial = unitSystem == UnitSystem.IMPERIAL;

		distanceLabel = imperial ? localeData.imperialDistanceUnit() : localeData.metricDistanceUnit();
		heightLabel = imperial ? localeData.imperialHeightUnit() : localeData.metricHeightUnit();

		this.formatter = formatter;
	}
}
