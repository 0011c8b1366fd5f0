package app.wallet.topup;

import app.checkout.BaseScreenPresenter;
import app.notify.ViewContext;

import java.util.List;

/**
 * The wallet choice screen that SwitchFactory kinds 0, 3 and 6 open over a list of wallets. The
 * screen that opened it reads pendingAction once it closes (ResultMapper kind 3): the choice made
 * here, null when none was made.
 */
public final class WalletPresenter extends BaseScreenPresenter {
    /** The wallets the screen was opened with. */
    public final List wallets;
    /** The choice made on this screen for its opener; null until the screen sets one. */
    public Object pendingAction;

    public WalletPresenter(ViewContext viewContext, List wallets) {
        super(viewContext);
        this.wallets = wallets;
    }
}
