/*
 * Produces PaymentDetails as a LinkWrapper around the order's details, whose label is the
 * paymentLink decoded from the response data as a ZainCashPaymentResponse.
 */
package mapoverlay;

import app.core.io.Entity;
import app.payment.card.PaymentDetails;
import app.payment2.PaymentOrder;
import app.payment3.ZainCashPaymentResponse;
import app.util3.LinkWrapper;

public final class HeatmapOverlayFactory extends Entity {
    public HeatmapOverlayFactory(Object obj) {
        super(obj);
    }

    public final PaymentDetails toPaymentDetails(PaymentOrder responseData) {
        PaymentDetails paymentDetails = new PaymentDetails(responseData);
        LinkWrapper linkWrapper = new LinkWrapper(paymentDetails);
        linkWrapper.label = ((ZainCashPaymentResponse) decode(responseData.responseData)).paymentLink;
        return linkWrapper;
    }
}
