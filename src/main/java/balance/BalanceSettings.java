package balance;

import app.reset.SharedInstance;
import app.trips.Session;

import io.reactivex.rxjava3.core.Observable;

import messaging.store.MessageStore;

/**
 * The wallet screen's view of the session's wallet data: the merchants the session knows (the
 * merchant store) and the wallets' updates (with their balances), as the session receives them.
 */
public final class BalanceSettings {
    public final Session session;
    public final MessageStore merchants;

    public BalanceSettings(Session session, MessageStore merchants) {
        this.session = session;
        this.merchants = merchants;
    }

    /** The merchants known now, then again on each merchant update (UpdateBrandMerchantRequest). */
    public Observable observeMerchants() {
        return merchants.changes.startWithItem(merchants.sessionsByOwner.values());
    }

    /** Wallet updates (UpdateWallet), which carry the balances, after a first signal for the wallets held now. */
    public Observable observeBalance() {
        return session.walletUpdates.startWithItem(SharedInstance.INSTANCE);
    }
}
