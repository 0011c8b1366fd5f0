package navigation;

import app.factory.CheckoutInteractor;

import java.util.function.Supplier;

import wallet.topup.SosPresenter;

/**
 * Builds the SOS chooser screen for two phone numbers (kind 1: the first is called after the
 * countdown, the second is offered beside it).
 */
public final class SosScreenFactory implements Supplier {
    public final CheckoutInteractor host;
    public final String mainNumber;
    public final String secondaryNumber;
    public final int kind;

    public SosScreenFactory(CheckoutInteractor host, String mainNumber, String secondaryNumber, int kind) {
        this.host = host;
        this.mainNumber = mainNumber;
        this.secondaryNumber = secondaryNumber;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 1:
                return new SosPresenter(host.viewContext, mainNumber, secondaryNumber);
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
