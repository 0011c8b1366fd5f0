/*
 * Produces PaymentDetails as a NamedWrapper around the order's details, titled with the
 * paymentLink decoded from the response data as a DanaWalletPaymentResponse; any other decoded
 * type fails the cast.
 */
package mapoverlay;

import app.core.io.Entity;
import app.payment.card.PaymentDetails;
import app.payment2.PaymentOrder;
import app.payment3.DanaWalletPaymentResponse;
import app.wrapper.NamedWrapper;

public final class MarkerOverlayFactory extends Entity {
    public MarkerOverlayFactory(Object obj) {
        super(obj);
    }

    public final PaymentDetails toPaymentDetails(PaymentOrder responseData) {
        PaymentDetails paymentDetails = new PaymentDetails(responseData);
        NamedWrapper namedWrapper = new NamedWrapper(paymentDetails);
        namedWrapper.title = ((DanaWalletPaymentResponse) decode(responseData.responseData)).paymentLink;
        return namedWrapper;
    }
}
