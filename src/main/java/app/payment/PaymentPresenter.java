package app.payment;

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

    public PaymentPresenter(ViewListenerRegistry registry) {
        super(registry);
    }
}
