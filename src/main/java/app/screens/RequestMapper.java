package app.screens;

import app.screen3.PaymentTypeEvent;
import app.screen3.PaymentTypeMessage;

import java.util.function.Function;

/**
 * The trip payment screen's mappings, selected by kind: 0 picks the trip details button out of
 * the trip total screen; 1 turns the CVV typed into the card code
 * dialog into the event that pays with it.
 */
public final class RequestMapper implements Function {
    public final int kind;

    public RequestMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0:
                // The trip total screen's trip details button.
                return ((com.lanviren.taxi.passenger.view.PassengerTripTotalActivity) value).tripDetailsButton.getValue();
            case 1:
                return new PaymentTypeMessage(PaymentTypeEvent.MAKE_PAYMENT_WITH_CVV, (String) value);
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
