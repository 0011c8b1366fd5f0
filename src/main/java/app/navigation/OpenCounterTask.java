/*
 * Runnable hook that adjusts the registry's shared openCount. Kind 0 adds one and any other kind
 * subtracts one, and each checks whether the count leaves or reaches zero.
 */
package app.navigation;

import app.checkout.Navigator;

public final class OpenCounterTask implements Runnable {
    public final ControllerRegistry registry;

    public OpenCounterTask(ControllerRegistry registry, int kind) {
		this.kind = kind;
        this.registry = registry;
    }

    @Override
    public final void run() {

		switch (kind) {
			case 0: {
				ControllerRegistry registry = this.registry;
				int previousCount = registry.openCount++;
				if (previousCount == 0) {
					app.marker.Marker scheduler = registry.scheduler;
					scheduler.getClass();
				}
				break;
			}

			default: {
				ControllerRegistry registry = this.registry;
				if (--registry.openCount == 0) {
					app.marker.Marker scheduler = registry.scheduler;
					scheduler.getClass();
				}
				break;
			}

		}

	}
	/**
	 * Fixed at construction; ControllerMaybeSupplier uses 0 for beforeFinish and 1 for
	 * afterFinish.
	 */
	public final int kind;
}
