package app.requests;

import app.navigation.ScreenSupplier;

import java.util.function.Supplier;

/**
 * Builds the screen a payment request continues on, picked by kind as app.navigation.ScreenSupplier
 * picks it (kind 3: the mobile-money instructions for the label, the payment id and the method).
 */
public final class RequestSupplier implements Supplier {
    public final ScreenSupplier screen;

    public RequestSupplier(Object owner, Object argument, Object value, Object service, int kind) {
        this.screen = new ScreenSupplier(owner, argument, value, service, kind);
    }

    @Override
    public final Object get() {
        return this.screen.get();
    }
}
