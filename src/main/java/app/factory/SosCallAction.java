package app.factory;

import java.util.function.Supplier;

import wallet.topup.SosPresenter;

/**
 * Builds the screen a trip's SOS call opens, chosen by kind. Kind 0: the trip payment screen's
 * SOS with two numbers: the chooser (SosPresenter) over the company's emergency phone and the
 * passenger's SOS phone, as navigation.SosScreenFactory builds it.
 */
public final class SosCallAction implements Supplier {
    public final CheckoutInteractor host;
    public final String mainNumber;
    public final String secondaryNumber;
    public final int kind;

    public SosCallAction(CheckoutInteractor host, String mainNumber, String secondaryNumber, int kind) {
        this.host = host;
        this.mainNumber = mainNumber;
        this.secondaryNumber = secondaryNumber;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new SosPresenter(this.host.viewContext, this.mainNumber, this.secondaryNumber);
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
