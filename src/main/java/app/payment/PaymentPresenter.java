package app.payment;

import app.eta.PublishingPresenter;
import app.ui.screen.AppState;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.ViewListenerRegistry;
import presenter.ScreenPresenter;

/**
 * Payment method screen: the stored cards and their buttons. The delegate that builds the screen
 * sets the sub-presenters.
 */
public final class PaymentPresenter extends ScreenPresenter {
    public ScreenPresenterFactory exitButton;
    public ScreenPresenterFactory addCardButton;
    public ScreenPresenterFactory doneButton;
    public AppState cardsList;
    /**
     * The screen's bottom bar host (the base's ETA controller), under the name the payment delegate
     * reads its shown/hidden results by: each result is the bar's id with its visibility. Hides the
     * base's dialog presenter of the same name for readers that hold a PaymentPresenter.
     */
    public final PublishingPresenter dialogs;

    public PaymentPresenter(ViewListenerRegistry registry) {
        super(registry);
        this.dialogs = this.etaController;
    }
}
