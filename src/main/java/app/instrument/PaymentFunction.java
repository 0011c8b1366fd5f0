/*
 * RxJava Function whose behaviour is fixed by the mode chosen at construction. Modes 0 and 3
 * expect a PaymentGatewayInfo and return whatever the repository's FlaggedRequestService fetch
 * gives for that gateway's id, and differ only in the boolean flag they pass. Any other mode casts
 * its input to PlaceResults and then throws instead of returning.
 */
package app.instrument;

import app.messages.ApplePayInfo;
import app.messages.PaymentGatewayInfo;

import app.payment3.EntityId;
import app.payment3.Money;

import app.places.PlaceResults;

import app.trips.Order;

import io.reactivex.rxjava3.functions.Function;

public final class PaymentFunction implements Function {
    public final int mode;
    public final PaymentRepository paymentCore;

    /**
     * The mode selects the branch in apply; any value other than 0 or 3 reaches a throwing branch.
     */
    public PaymentFunction(PaymentRepository paymentRepository, int i) {
        this.mode = i;
        this.paymentCore = paymentRepository;
    }

    public PaymentFunction(PaymentRepository paymentRepository, Money money, ApplePayInfo applePayInfo, Order order, int i) {
        this.mode = i;
        this.paymentCore = paymentRepository;
    }

    /**
     * This constructor always sets mode 1, whatever its arguments.
     */
    public PaymentFunction(PaymentRepository paymentRepository, ApplePayInfo applePayInfo, PaymentGatewayInfo paymentGatewayInfo) {
        this.mode = 1;
        this.paymentCore = paymentRepository;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0: {
                PaymentGatewayInfo paymentGatewayInfo = (PaymentGatewayInfo) obj;
                PaymentRepository paymentRepository = this.paymentCore;
                EntityId paymentGatewayId = paymentGatewayInfo.paymentGatewayId;
                return paymentRepository.client.fetch(paymentGatewayId, false);
            }
            case 1: {
                PlaceResults placeResults = (PlaceResults) obj;
                throw null;
            }
            case 2: {
                PlaceResults placeResults = (PlaceResults) obj;
                throw null;
            }
            case 3: {
                PaymentGatewayInfo paymentGatewayInfo = (PaymentGatewayInfo) obj;
                PaymentRepository paymentRepository = this.paymentCore;
                EntityId paymentGatewayId = paymentGatewayInfo.paymentGatewayId;
                // Identical to mode 0 except that the fetch flag is true, so the two modes make
                // the same call with opposite flags.
                return paymentRepository.client.fetch(paymentGatewayId, true);
            }
            default: {
                PlaceResults placeResults = (PlaceResults) obj;
                throw null;
            }
        }
    }
}
