/*
 * Emits an ETA state on a CreateOrderFlow when run: null for step 0, which refreshOrder uses when
 * it has no order, and the drivers-working state for any other step, which refreshOrder runs with
 * 1.
 */
package createorder;

import io.reactivex.rxjava3.functions.Action;

/**
 * Updates eta state.
 */
public final class EtaStateAction implements Action {

    public final int step;
    public final CreateOrderFlow flow;

    public EtaStateAction(final CreateOrderFlow flow, final int step) {
        this.step = step;
        this.flow = flow;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0:
                flow.emitState(null);
                return;
            default:
                flow.emitState("STATE_ETA_WITH_DRIVERS_WORKING");
                return;
        }
    }
}
