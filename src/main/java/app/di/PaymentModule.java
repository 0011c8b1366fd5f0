package app.di;

import app.cards.CardFormatter;
import app.helper.AppServices;
import app.injection.AppComponent;

import javax.inject.Provider;

/**
 * The wallet screens' module of a graph (AppComponent.paymentModule), drawn from the strings
 * graph's payment binders: the merchants' card source, and the stores of the wallet's accounts
 * (a MapLookupBinder), cards (a MaybeLookupBinder2) and clients (a MaybeLookupBinder), the ones
 * the top-up method resolver reads.
 */
public final class PaymentModule {
    public final AppComponent component;
    public final Provider accountStoreProvider;
    public final Provider cardStoreProvider;
    public final Provider clientStoreProvider;

    public PaymentModule(AppComponent component) {
        this.component = component;
        this.accountStoreProvider = () -> component.features().locationProvider.get();
        this.cardStoreProvider = () -> component.features().accountProvider.get();
        this.clientStoreProvider = () -> component.features().trackerProvider.get();
    }

    /** A new card formatter over the session's card store: the wallets' merchants as they change. */
    public CardFormatter provideMerchantSource() {
        return component.createFactory();
    }

    /** A new account and card syncer (the add-card screen loads gateway rules and sends cards through it). */
    public AppServices loadService() {
        return component.createSyncer();
    }

    /** A new card formatter over the session's cards, whose updates the add-card screen follows. */
    public CardFormatter syncModel() {
        return component.createFactory();
    }
}
