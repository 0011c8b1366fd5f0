/*
 * Keeps the ETA overlay's state as a single StateSnapshot inside a bound property and replaces it
 * whole on every change. setLabel publishes a labelled, active snapshot, showProgress (through the
 * progress consumer) publishes a busy snapshot or none, and clearLabel strips only the label. When
 * the view goes away, an unlabelled snapshot is dropped and a labelled one is kept.
 */
package app.eta;

import app.checkout.DispatchingConsumer;

import app.bottombar2.BottomBarHostCompat;
import app.cards.CardFormatter;
import node.ViewNode;
import app.passenger.mapping.SelectorFunction;
import ui.contract.ActionListener;
import app.ui.screen.BoundProperty;

import java.util.function.Supplier;

public final class EtaController extends PublishingPresenter {

    /**
     * Its value is null or a StateSnapshot. Every method here reads it by casting value and writes
     * it only through update, never by changing a snapshot.
     */
    public final BoundProperty stateHolder;

    public EtaController(ViewNode context, SelectorFunction filter, CardFormatter assets){
        super(context, filter, assets);
        // The property is built around a DispatchingConsumer for this presenter with code 11.
        // Because stateHolder is final, this is its only assignment.
        BoundProperty orderPresenter7 = createProperty(new DispatchingConsumer(this, 11));
        this.stateHolder = orderPresenter7;
    }
    @Override
    public final void clearValue(Object canvas) {
        // Goes through the parent's detachView, as detachView below does, and then clears the
        // state only when the snapshot has no label, such as the busy snapshot from showProgress.
        // A snapshot labelled by setLabel outlives the view.
        super.detachView((BottomBarHostCompat) canvas);
        BoundProperty s = this.stateHolder;
        StateSnapshot a = (StateSnapshot) s.value;
        if (a != null) {
            String d = a.label;
            if (d == null) {
                s.update(null);
            }
        }
    }

    @Override
    public final void detachView(ActionListener screenView) {
        // Same clean-up as clearValue: after detaching, an unlabelled snapshot is cleared so a
        // busy state is not left behind, while a labelled one is kept.
        super.detachView((BottomBarHostCompat) screenView);
        BoundProperty s = this.stateHolder;
        StateSnapshot a = (StateSnapshot) s.value;
        if (a != null) {
            String d = a.label;
            if (d == null) {
                s.update(null);
            }
        }
    }
    /**
     * Replaces the snapshot with a copy whose label is null and whose priority and active flag are
     * unchanged. With no snapshot it does nothing, so it never turns an empty state into an active
     * one.
     */
    public final void clearLabel(){
        BoundProperty obsValue = stateHolder;
        StateSnapshot state3 = (StateSnapshot) obsValue.value;
        if(state3 != null){
            stateHolder.update(new StateSnapshot(
                    null,
                    state3.priority,
                    state3.active
            ));
        }
    }

    /**
     * Shows the overlay busy (active, without a label) while true and takes it away when false, as
     * the promo code screen does while its code is being activated.
     */
    public final java.util.function.Consumer<Boolean> progress = this::showProgress;

    private void showProgress(Boolean busy) {
        // Any value other than Boolean.TRUE, including null, clears the state. The busy snapshot
        // has priority 0 and no label.
        stateHolder.update(Boolean.TRUE.equals(busy) ? new StateSnapshot(null, 0, true) : null);
    }

    /**
     * Reads the label from the supplier once. With a null priority, a null label throws at
     * hashCode; with a given priority, such as 5, a null label is published as it is. The
     * published snapshot is always active.
     */
    public final void setLabel(Supplier labelState, Integer priority) {
        String str1 = (String) labelState.get();
        String label = str1;
        // Without an explicit priority the label's hash code is used
        int r = priority == null ? str1.hashCode() : priority.intValue();

        StateSnapshot newState = new StateSnapshot(
                label,
                r,
                true
        );
        stateHolder.update(newState);
    }
}
