package app.booking2;

import app.presenter.state.PaymentViewMessage;

import java.util.function.BiFunction;

/**
 * The state messages a screen sends to its view. Kind 18 (TripPaymentPresenter) builds the trip
 * payment screen's PaymentViewMessage, which ScreenDelegate kind 0 renders.
 */
public final class PresenterLambdas implements BiFunction {
    public final int kind;

    public PresenterLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object kind, Object value) {
        return new PaymentViewMessage((Enum) kind, value);
    }
}
