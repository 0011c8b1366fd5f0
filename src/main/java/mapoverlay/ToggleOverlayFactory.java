/*
 * Produces PaymentDetails as a LabeledDrawable around the order's details, labelled with the
 * payment3dsUrl taken from the response data decoded as CardPaymentResponse.
 */
package mapoverlay;

import app.core.io.Entity;
import app.label.LabeledDrawable;
import app.payment.card.PaymentDetails;
import app.payment2.PaymentOrder;
import app.payment3.CardPaymentResponse;

public final class ToggleOverlayFactory extends Entity {
    public ToggleOverlayFactory(Object obj) {
        super(obj);
    }

    public final PaymentDetails toPaymentDetails(PaymentOrder responseData) {
        PaymentDetails paymentDetails = new PaymentDetails(responseData);
        LabeledDrawable labeledDrawable = new LabeledDrawable(paymentDetails);
        labeledDrawable.label = ((CardPaymentResponse) decode(responseData.responseData)).payment3dsUrl;
        return labeledDrawable;
    }
}
