/*
 * Sends one fixed tariff-check state to an AvailabilityLoader when run, picked by switchingField:
 * 0 clears it with null, 1 to 4 give the order-details-invalid, OK, no-instant and no-preorder
 * states, and every other value gives the generic BAD state.
 */
package app.checkout.flow;

import app.availability.AvailabilityLoader;

import io.reactivex.rxjava3.functions.Action;

public final class TariffCheckStateAction implements Action {
	public final int switchingField;
	public final AvailabilityLoader api;

	public TariffCheckStateAction(final AvailabilityLoader api, int i) {
		this.switchingField = i;
		this.api = api;
	}

	@Override
	public final void run() {
		switch (switchingField) {
			case 0:
				this.api.emitState(null);
				break;
			case 1:
				this.api.emitState("STATE_CHECK_AVAILABLE_TARIFFS_ORDER_DETAILS_NOT_VALID");
				break;
			case 2:
				this.api.emitState("STATE_CHECK_AVAILABLE_TARIFFS_OK");
				break;
			case 3:
				this.api.emitState("STATE_CHECK_AVAILABLE_TARIFFS_BAD_NO_INSTANT");
				break;
			case 4:
				this.api.emitState("STATE_CHECK_AVAILABLE_TARIFFS_BAD_NO_PREORDER");
				break;
			default:
				this.api.emitState("STATE_CHECK_AVAILABLE_TARIFFS_BAD");
		}
	}
}
