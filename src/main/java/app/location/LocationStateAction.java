package app.location;

import io.reactivex.rxjava3.functions.Action;

import app.checkout.flow.TimestampNode;

/**
 * The region-info state a pickup location lookup (TimestampNode in lookup mode) publishes when a
 * lookup is skipped or starts: 0 clears the state with null, 1 publishes the requesting state.
 */
public final class LocationStateAction implements Action {
	public final TimestampNode node;
	public final int switchingField;

	public LocationStateAction(final TimestampNode node, int i) {
		this.node = node;
		this.switchingField = i;
	}

	@Override
	public final void run() {
		switch (switchingField) {
			case 0:
				this.node.emitState(null);
				break;
			default:
				this.node.emitState("STATE_REGION_INFO_REQUESTING");
				break;
		}
	}
}
