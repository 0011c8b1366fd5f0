package balance;

import app.trips.Session;

import io.reactivex.rxjava3.core.Observable;

/**
 * The wallet screen's view of the session's wallet data: the merchants' updates and the wallets'
 * updates (with their balances), as the session receives them.
 */
public final class BalanceSettings {
    public final Session session;

    public BalanceSettings(Session session) {
        this.session = session;
    }

    /** Merchant updates (UpdateBrandMerchantRequest). */
    public Observable observeMerchants() {
        return session.merchantRequestEvents;
    }

    /** Wallet updates (UpdateWallet), which carry the balances. */
    public Observable observeBalance() {
        return session.walletUpdates;
    }
}
