package trips;

import app.ui.screen.ViewListenerRegistry;

import screens.ToolbarScreen;

import widgets.PagedList;
import widgets.ToggleView;

/**
 * Screen model of the trip list (WalletSelectionPresenter's default variant): the trips page by
 * page, the empty state and the search toggle.
 */
public final class TripListView extends ToolbarScreen {

    public PagedList tripList;

    public ToggleView emptyState;

    public ToggleView searchToggle;

    public TripListView(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
