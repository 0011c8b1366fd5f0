package app.wallet.topup;

import app.checkout.BaseScreenPresenter;
import app.notify.ViewContext;

/**
 * The wallet history screen that RouteFactory kind 19 opens, sliding in from the bottom.
 */
public final class WalletHistoryPresenter extends BaseScreenPresenter {
    public WalletHistoryPresenter(ViewContext viewContext) {
        super(viewContext);
    }
}
