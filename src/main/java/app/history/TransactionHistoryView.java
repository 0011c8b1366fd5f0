package app.history;

import app.ui.screen.ChipGroupPresenter;
import app.ui.screen.ObservablePresenter;
import app.ui.screen.SectionListPresenter;
import app.ui.screen.TextPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;

import presenter.ScreenPresenter;

/**
 * Screen model of the wallet's transaction history (TopUpFeature variant 7): the filter chips,
 * the transactions by month, the empty text and the loading indicator.
 */
public final class TransactionHistoryView extends ScreenPresenter {

    /** The toolbar's back navigation (the screen's route provider). */
    public final ObservablePresenter backButton = this.routeProvider;

    /** The loading indicator, shown while transactions load. */
    public ViewPresenter loadingView;

    public TextPresenter titleText;

    public ChipGroupPresenter filterChips;

    public SectionListPresenter transactionList;

    public TextPresenter emptyText;

    public TransactionHistoryView(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
