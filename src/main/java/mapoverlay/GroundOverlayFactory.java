/*
 * Produces PaymentDetails holding QR code data: the order's response data is decoded by the
 * inherited decode, cast to PixPaymentResponseData, and its qrCodeData is set on a QrCodeHolder
 * wrapping the details.
 */
package mapoverlay;

import app.core.io.Entity;
import app.payment.card.PaymentDetails;
import app.payment2.PaymentOrder;
import app.payment3.PixPaymentResponseData;
import app.wrapper3.QrCodeHolder;

public final class GroundOverlayFactory extends Entity {
    public GroundOverlayFactory(Object obj) {
        super(obj);
    }

    public final PaymentDetails toPaymentDetails(PaymentOrder responseData) {
        PaymentDetails paymentDetails = new PaymentDetails(responseData);
        QrCodeHolder qrCodeHolder = new QrCodeHolder(paymentDetails);
        qrCodeHolder.qrCodeData = ((PixPaymentResponseData) decode(responseData.responseData)).qrCodeData;
        return qrCodeHolder;
    }
}
