package app.cards;

import app.ui.screen.AppState;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

/**
 * Screen state for mode 0; its three sub-presenters stay null until the mode 0 branch of
 * createViewState assigns them.
 */
public final class CardsState extends ScreenPresenter {
    public SubSimplePresenter emptyState;
    public AppState cardPicker;
    public SubSimplePresenter cardsList;

    public CardsState(ViewListenerRegistry registry) {
        super(registry);
    }
}
