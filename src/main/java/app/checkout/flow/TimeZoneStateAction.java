/*
 * Sends a time-zone state to an AvailabilityLoader when run: mode 0 reports the local zone as OK,
 * mode 1 clears the state with null, and any other mode reports geocoding.
 */
package app.checkout.flow;

import app.availability.AvailabilityLoader;

import io.reactivex.rxjava3.functions.Action;

public final class TimeZoneStateAction implements Action {
	public final int switchingField;
	public final AvailabilityLoader api;

	public TimeZoneStateAction(final AvailabilityLoader api, int i) {
		this.switchingField = i;
		this.api = api;
	}

	@Override
	public final void run() {
		switch (switchingField) {
			case 0:
				this.api.emitState("STATE_TIME_ZONE_OK_LOCAL");
				break;
			case 1:
				this.api.emitState(null);
				break;
			default:
				this.api.emitState("STATE_TIME_ZONE_GEOCODING");
				break;
		}
	}
}
