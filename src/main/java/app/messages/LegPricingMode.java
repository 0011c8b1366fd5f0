/*
 * Three constants, each holding a fixed integer code numbered 1 to 3.
 */
package app.messages;

public enum LegPricingMode {
	TIME_AND_MILEAGE(1),
	TIME_OR_MILEAGE(2),
	TIME_HOURLY(3);

	public final int code;

	LegPricingMode(int code) {
		this.code = code;
	}
}
