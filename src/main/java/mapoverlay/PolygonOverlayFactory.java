/*
 * Produces PaymentDetails as a SessionHolder around the order's details, whose label is the
 * referenceNumber from the response data decoded as FawryPaymentResponseData; a different decoded
 * type raises ClassCastException.
 */
package mapoverlay;

import app.core.io.Entity;
import app.payment.card.PaymentDetails;
import app.payment2.PaymentOrder;
import app.payment3.FawryPaymentResponseData;
import session.SessionHolder;

public final class PolygonOverlayFactory extends Entity {
    public PolygonOverlayFactory(Object obj) {
        super(obj);
    }

    public final PaymentDetails toPaymentDetails(PaymentOrder responseData) {
        PaymentDetails paymentDetails = new PaymentDetails(responseData);
        SessionHolder sessionHolder = new SessionHolder(paymentDetails);
        sessionHolder.label = ((FawryPaymentResponseData) decode(responseData.responseData)).referenceNumber;
        return sessionHolder;
    }
}
