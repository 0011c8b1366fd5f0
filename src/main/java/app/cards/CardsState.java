package app.cards;

import app.common.ItemFunctions;
import app.ui.screen.AppState;
import app.ui.screen.IconButtonState;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

/**
 * Screen state for mode 0; its three sub-presenters stay null until the mode 0 branch of
 * createViewState assigns them.
 */
public final class CardsState extends ScreenPresenter {
    public final IconButtonState toolbar;
    public final IconButtonState actionButton;
    public SubSimplePresenter emptyState;
    public AppState cardPicker;
    public SubSimplePresenter cardsList;
    /** The subtitle under the toolbar (the view with id cards_header); set with the others in mode 0. */
    public SubSimplePresenter header;

    public CardsState(ViewListenerRegistry registry) {
        super(registry);
        this.toolbar = new IconButtonState(this, new ItemFunctions(4));
        this.actionButton = new IconButtonState(this, new ItemFunctions(5));
    }
}
