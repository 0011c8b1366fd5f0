package app.topup;

import screens.ToolbarPresenter;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;
import app.wallet.WalletTopUpView;

/**
 * Wallet top-up screen: balance, payment method and its buttons. The delegate that builds the
 * screen sets the sub-presenters; the exit button is the toolbar's back button. It is the wallet
 * top-up presenter's WalletTopUpView (its toolbar and texts) too.
 */
public final class TopUpPresenter extends WalletTopUpView {
    public final ToolbarPresenter exitButton = this.navigationButton;
    public SubSimplePresenter balanceText;
    public SubSimplePresenter methodText;
    public ScreenPresenterFactory topUpButton;
    public ScreenPresenterFactory changeMethodButton;

    public TopUpPresenter(ViewListenerRegistry registry) {
        super(registry);
    }
}
