/*
 * Holds the deck screen's view parts as mutable fields that are assigned after construction. The
 * listener registry is passed straight to ScreenPresenter.
 */
package app.deck;

import app.ui.screen.ViewPresenter;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.AppState;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

public final class DeckViewState extends ScreenPresenter {

    public ViewPresenter cardsFilter;

    public SubSimplePresenter cardsSink;

    public SubSimplePresenter cardsState;

    public SubPresenterFactory cardsSource;

    public AppState cardsStore;
    /** The button that opens the promo code entry (PromoEvent.ADD_PROMO). */
    public app.ui.screen.ButtonPresenter addPromoButton;

    /**
     * Only forwards the registry; every field stays null until something assigns it.
     */
    public DeckViewState(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
