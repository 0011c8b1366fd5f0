/*
 * Sends a timestamp state to its TimestampNode when run: 0 failed, 1 null, 2 OK, anything else
 * requesting. TimestampNode.handle uses 1, 2 and 3, the last landing on the default.
 */
package app.checkout.flow;

import io.reactivex.rxjava3.functions.Action;

public final class TimestampStateAction implements Action {
	public final int switchingField;
	public final TimestampNode node;

	public TimestampStateAction(final TimestampNode node, int i) {
		this.switchingField = i;
		this.node = node;
	}

	@Override
	public final void run() {
		switch (switchingField) {
			case 0:
				this.node.emitState("STATE_TIMESTAMPS_FAILED");
				break;
			case 1:
				this.node.emitState(null);
				break;
			case 2:
				this.node.emitState("STATE_TIMESTAMPS_OK");
				break;
			default:
				this.node.emitState("STATE_TIMESTAMPS_REQUESTING");
				break;
		}
	}
}
