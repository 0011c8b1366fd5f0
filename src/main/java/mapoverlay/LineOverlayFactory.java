/*
 * Produces PaymentDetails whose OrderDraft wrapper carries a payment instruction: the response
 * data is decoded, cast to MpesaPaymentResponseData, and its paymentInstruction becomes the
 * draft's selectedValue.
 */
package mapoverlay;

import app.core.io.Entity;
import app.payment.card.PaymentDetails;
import app.payment2.PaymentOrder;
import app.payment3.MpesaPaymentResponseData;
import app.taxi.order.OrderDraft;

public final class LineOverlayFactory extends Entity {
    public LineOverlayFactory(Object obj) {
        super(obj);
    }

    public final PaymentDetails toPaymentDetails(PaymentOrder responseData) {
        PaymentDetails paymentDetails = new PaymentDetails(responseData);
        OrderDraft orderDraft = new OrderDraft(paymentDetails);
        orderDraft.selectedValue = ((MpesaPaymentResponseData) decode(responseData.responseData)).paymentInstruction;
        return orderDraft;
    }
}
