package app.history;

import app.ui.screen.ChipGroupPresenter;
import app.ui.screen.IconButtonState;
import app.ui.screen.ObservablePresenter;
import app.ui.screen.SectionListPresenter;
import app.ui.screen.TextPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;

import android.app.Activity;

import app.holder.ValueHolder;
import app.ui2.CipherFormatter;
import app.viewbinding.ViewFactory;
import app.widgets.ButtonView;

import com.lanviren.taxi.android.R;

import presenter.ScreenPresenter;

/**
 * Screen model of the wallet's transaction history (TopUpFeature variant 7): the filter chips,
 * the transactions by month, the empty text and the loading indicator.
 */
public final class TransactionHistoryView extends ScreenPresenter {

    /** The toolbar's back navigation (the screen's route provider). */
    public final ObservablePresenter backButton = this.routeProvider;

    /** The loading indicator, shown while transactions load. */
    public final ViewPresenter loadingView = new ViewPresenter(this, host -> new ValueHolder((Activity) host, R.id.transactions_progress));

    public TextPresenter titleText;

    public ChipGroupPresenter filterChips;

    public SectionListPresenter transactionList;

    public TextPresenter emptyText;

    /**
     * The header and the filter and retry row the checkout screen's transaction list binds by hand
     * (app.booking2.CheckoutPresenter, its list variant): the toolbar's back icon and title, the
     * filter label and button, the retry button (found by id name in the
     * screen's layout) and the empty text.
     */
    public final IconButtonState toolbar = new IconButtonState(this, source -> ViewFactory.field(source, "transactions_toolbar"));
    public final TextPresenter filterLabel = new TextPresenter(this, source -> ViewFactory.field(source, "transactions_filter_label"));
    public final ButtonView filterButton = new ButtonView(this, source -> ViewFactory.field(source, "transactions_filter_button"));
    public final ButtonView retryButton = new ButtonView(this, source -> ViewFactory.field(source, "transactions_retry_button"));
    public final TextPresenter emptyLabel = new TextPresenter(this, new CipherFormatter(19));

    public TransactionHistoryView(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
        loadingView.setVisible(false); // shown only once SHOW_PROGRESS runs (around a request for the list), not on attach
    }
}
