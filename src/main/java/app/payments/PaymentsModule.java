package app.payments;

import app.injection.AppComponent;

import javax.inject.Provider;

/**
 * The payment screens' module of a graph: transactionsProvider gives the session's wallet request
 * binder (an app.location.SourceBinder, one for the session), which the strings graph builds.
 */
public final class PaymentsModule {
    public final Provider transactionsProvider;

    public PaymentsModule(AppComponent component) {
        this.transactionsProvider = () -> component.features().profileProvider.get();
    }
}
