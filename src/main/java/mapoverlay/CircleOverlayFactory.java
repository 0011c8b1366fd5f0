/*
 * Produces PaymentDetails as a LabeledWrapper around the order's details, labelled with the
 * paymentLink read from the response data after the inherited decode and a cast to
 * GoPayPaymentResponse.
 */
package mapoverlay;

import app.core.io.Entity;
import app.payment.card.PaymentDetails;
import app.payment2.PaymentOrder;
import app.payment3.GoPayPaymentResponse;
import app.wrapper2.LabeledWrapper;

public final class CircleOverlayFactory extends Entity {
    public CircleOverlayFactory(Object obj) {
        super(obj);
    }

    public final PaymentDetails toPaymentDetails(PaymentOrder responseData) {
        PaymentDetails paymentDetails = new PaymentDetails(responseData);
        LabeledWrapper labeledWrapper = new LabeledWrapper(paymentDetails);
        labeledWrapper.label = ((GoPayPaymentResponse) decode(responseData.responseData)).paymentLink;
        return labeledWrapper;
    }
}
