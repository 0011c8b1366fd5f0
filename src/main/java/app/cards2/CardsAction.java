/*
 * Callback run by the cards presenter when an Rx chain ends, with its behaviour picked by the
 * variant number at construction. Variants 0 and 1 hide the card-processing progress, and any
 * other value shows the swipe demo.
 */
package app.cards2;

import io.reactivex.rxjava3.functions.Action;

import app.state3.SavedCardAction;

public final class CardsAction implements Action {
    public final int variant;
    public final CardsPresenter presenter;

    public CardsAction(CardsPresenter presenter, int variant) {
        this.variant = variant;
        this.presenter = presenter;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        // Variant 0 ends the clearMatchingAsync chain, 1 ends the per-key delete chain, and 2 runs
        // after showCards' scheduleHint completes.
        switch (this.variant) {
            case 0:
                this.presenter.sendAction(SavedCardAction.SHOW_CARD_PROCESSING_PROGRESS, Boolean.FALSE);
                return;
            case 1:
                this.presenter.sendAction(SavedCardAction.SHOW_CARD_PROCESSING_PROGRESS, Boolean.FALSE);
                return;
            default:
                this.presenter.fireAction(SavedCardAction.SHOW_CARDS_SWIPE_DEMO);
                return;
        }
    }
}
