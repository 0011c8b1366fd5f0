/*
 * Runnable that carries a string payload to the order host screen and acts on it by kind. Kind 0
 * tracks a deep-link promo-code event and subscribes to the Disposable returned by the profile use
 * case's execute, built with the payload. Any other kind tracks a timed Delivery_Open event and
 * hands the payload to host.runWalletAction. OrderEventConsumer builds kind 1 in its case 6 and
 * kind 0 in its default case, and passes both to runWhenReady.
 */
package app.order.flow;

import analytics.EventConsumer;

import analytics2.Analytics;

import app.analytics.params.ParamDefaults;

import app.booking2.PairCombiner;

import app.factory.CheckoutInteractor;
import app.factory.TripScreenRouter;

import app.items.SwitchSupplier;

import io.reactivex.rxjava3.disposables.Disposable;

public final class DeferredAction implements Runnable {

    public final int kind;
    public final home.OrderScreen host;
    public final String payload;

    public DeferredAction(home.OrderScreen host, String payload, int kind) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void run() {
        String payload = this.payload;
        home.OrderScreen host = this.host;
        switch (kind) {
            case 0: {
                int defaultKind = ParamDefaults.DEFAULT_KIND;
                Analytics.trackBare("DEV_Deep_Link_Promo_Code");
                CheckoutInteractor profileUseCase = host.profileUseCase;
                Disposable[] disposables =
                        new Disposable[]{profileUseCase.execute(host,
                                new SwitchSupplier(10, profileUseCase, payload),
                                new TripScreenRouter(profileUseCase, 9)).subscribe()};
                // Adding the subscription to the host's composite ties its disposal to the host's
                // other subscriptions.
                host.disposables.addAll(disposables);
                return;
            }
            default: {
                int defaultKind = ParamDefaults.DEFAULT_KIND;
                Analytics.trackTimedEvent("Delivery_Open", new EventConsumer(11));
                host.runWalletAction(new PairCombiner(0, host, payload));
                return;
            }
        }
    }
}
