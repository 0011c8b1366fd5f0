package app.checkout;

import app.ui.screen.AmountButtonPresenter;
import app.ui.screen.ItemListPresenter;
import app.ui.screen.ObservablePresenter;
import app.ui.screen.TextPresenter;
import app.ui.screen.ViewListenerRegistry;

import app.binding.TopUpViewBinding;

/**
 * Screen model of the top-up confirmation (TopUpFeature variant 5): the amount, the detail rows
 * (amount, fee, payment method) and the confirm button showing the total.
 */
public final class TopUpConfirmView extends TopUpViewBinding {

    /** The toolbar's back navigation (the screen's route provider). */
    public final ObservablePresenter backButton = this.routeProvider;

    public TextPresenter titleText;

    public TextPresenter amountText;

    public ItemListPresenter detailsList;

    public TopUpConfirmView(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
